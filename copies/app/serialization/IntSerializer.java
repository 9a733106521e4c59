/*
 * Serializes Int values through the project's encoder and decoder interfaces, using one shared
 * instance and one primitive descriptor named kotlin.Int.
 */
package app.serialization;

import app.events.MutableStateWriter;
import app.events.ValueProvider;
import app.serial.Serializer;
import kinds.Descriptor;
import kinds.SpecialKind;

public final class IntSerializer implements Serializer {

    public static final IntSerializer instance = new IntSerializer();
    public static final PrimitiveDescriptor descriptor =
            new PrimitiveDescriptor("kotlin.Int", SpecialKind.tertiary);

    @Override
    public final Object deserialize(ValueProvider decoder) {
        // Reads the value through getPriority.
        return decoder.getPriority();
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Any Number is accepted; intValue truncates, so a Double 2.9 is written as 2, and a Long
     * outside int range wraps.
     */
    @Override
    public final void serialize(MutableStateWriter encoder, Object value) {
        encoder.setCount(((Number)value).intValue());
    }

}
