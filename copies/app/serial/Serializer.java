/*
 * Converts objects to and from a format described by a Descriptor, reading through a ValueProvider
 * and writing through a MutableStateWriter.
 */
package app.serial;

import app.events.MutableStateWriter;
import app.events.ValueProvider;
import kinds.Descriptor;

public interface Serializer {
    Object deserialize(ValueProvider decoder);
    Descriptor getDescriptor();
    void serialize(MutableStateWriter encoder, Object value);
}
