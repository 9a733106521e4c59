/*
 * Serializes Double values through the project's encoder and decoder interfaces, using one shared
 * instance and one primitive descriptor named kotlin.Double.
 */
package app.serialization;

import app.events.MutableStateWriter;
import app.events.ValueProvider;
import app.serial.Serializer;
import kinds.Descriptor;
import kinds.SpecialKind;

public final class DoubleSerializer implements Serializer {

    public static final DoubleSerializer instance = new DoubleSerializer();
    public static final PrimitiveDescriptor descriptor =
            new PrimitiveDescriptor("kotlin.Double", SpecialKind.secondary);

    @Override
    public final Object deserialize(ValueProvider decoder) {
        // Reads the value through getScale.
        return decoder.getScale();
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Any Number is accepted and converted with doubleValue, so an Integer 3 is written as 3.0.
     */
    @Override
    public final void serialize(MutableStateWriter encoder, Object value) {
        encoder.setRatio(((Number)value).doubleValue());
    }
}
