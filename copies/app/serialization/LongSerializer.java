/*
 * Serializes Long values through the project's encoder and decoder interfaces, using one shared
 * instance and one primitive descriptor named kotlin.Long.
 */
package app.serialization;

import app.events.MutableStateWriter;
import app.events.ValueProvider;
import app.serial.Serializer;
import kinds.Descriptor;
import kinds.SpecialKind;

public final class LongSerializer implements Serializer {

    public static final LongSerializer instance = new LongSerializer();
    public static final PrimitiveDescriptor descriptor =
            new PrimitiveDescriptor("kotlin.Long", SpecialKind.quaternary);

    @Override
    public final Object deserialize(ValueProvider decoder) {
        // Reads the value through getTimeout.
        return decoder.getTimeout();
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Any Number is accepted; longValue drops the fraction, so 7.8 is written as 7.
     */
    @Override
    public final void serialize(MutableStateWriter encoder, Object value) {
        encoder.setDuration(((Number)value).longValue());
    }
}
