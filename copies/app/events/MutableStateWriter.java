/*
 * Declares a writer that looks up a command sink per descriptor, sets scalar, flag, name and
 * serialized values, and can reset them.
 */
package app.events;

import app.serial.Serializer;

import kinds.Descriptor;

public interface MutableStateWriter {

    CommandSink lookup(Descriptor descriptor);

    void setRatio(double scale);

    void setDuration(long timeout);

    void reset();

    void setVisible(boolean active);

    void putValue(Serializer cte, Object value);

    void setCount(int counter);

    void setName(String label);
}
