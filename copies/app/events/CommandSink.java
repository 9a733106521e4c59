/*
 * Declares a sink that takes values keyed by descriptor, reports whether it accepts a descriptor,
 * and can release one.
 */
package app.events;

import app.serial.Serializer;

import kinds.Descriptor;

public interface CommandSink {

    void dispatch(Descriptor ctv, int uid, Serializer cte, Object value);

    boolean accepts(Descriptor ctv);

    void release(Descriptor descriptor);
}
