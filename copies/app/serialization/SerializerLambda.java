/*
 * A Supplier whose kind code chooses a deferred computation over a SerializableHolder target: its
 * child serializers, descriptors built from its type-parameter serializers, or a combination of
 * the holder with its lazily computed descriptors. Any other kind returns the target itself. For
 * kinds 0 to 2 the target must be a SerializableHolder, or the cast throws.
 */
package app.serialization;

import app.core.LazyValue;
import app.functions.Supplier;
import app.serial.Serializer;
import kinds.Descriptor;

import java.util.ArrayList;

public final class SerializerLambda implements Supplier {

    public final Object target;
    /**
     * Selects the branch in invoke; any value outside 0 to 2 takes the default branch.
     */
    public final int kind;

    public SerializerLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ChildSerializersProvider serializer2 = ((SerializableHolder) target).serializer;
                Serializer[] childSerializer = serializer2.childSerializers();
                // A null child array is replaced by SerializerUtils.DEFAULT_SERIALIZERS.
                return childSerializer == null ? SerializerUtils.DEFAULT_SERIALIZERS : childSerializer;
            case 1:
                ChildSerializersProvider serializer = ((SerializableHolder) target).serializer;
                // Stays null when there are no type-parameter serializers, so toDescriptors then
                // receives null rather than an empty list.
                ArrayList arrayList = null;
                Serializer[] typeParameterSerializers = serializer.typeParametersSerializers();
                if (typeParameterSerializers != null) {
                    // Sized to the array, keeping order: two serializers give two descriptors in
                    // the same positions.
                    arrayList = new ArrayList(typeParameterSerializers.length);
                    for (Serializer typeSerializer : typeParameterSerializers) {
                        arrayList.add(typeSerializer.getDescriptor());
                    }
                }
                return SerializerUtils.toDescriptors(arrayList);
            case 2:
                SerializableHolder holder = (SerializableHolder) target;
                // Forces the holder's lazy descriptor array through LazyValue.getValue, then
                // combines it with the holder.
                return SerializerUtils.combine(holder, (Descriptor[]) ((LazyValue) holder.lazyDescriptors).getValue());
            default:
                return target;
        }
    }
}
