/*
 * Serializes Boolean values through the project's encoder and decoder interfaces, using one shared
 * instance and one primitive descriptor named kotlin.Boolean.
 */
package app.serialization;

import app.events.MutableStateWriter;
import app.events.ValueProvider;
import app.serial.Serializer;
import kinds.Descriptor;
import kinds.SpecialKind;

public final class BooleanSerializer implements Serializer {

    public static final BooleanSerializer instance = new BooleanSerializer();
    public static final PrimitiveDescriptor descriptor =
            new PrimitiveDescriptor("kotlin.Boolean", SpecialKind.primary);

    /**
     * Reads through isActive, and the result is boxed to Boolean on return.
     */
    @Override
    public final Object deserialize(ValueProvider decoder) {
        return decoder.isActive();
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The cast to Boolean throws ClassCastException for a value of any other type.
     */
    @Override
    public final void serialize(MutableStateWriter encoder, Object value) {
        encoder.setVisible((Boolean) value);
    }
}
