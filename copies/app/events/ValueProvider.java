/*
 * Declares a read side that opens a session per descriptor and exposes priority, timeout, scale,
 * readiness, activity, label and serialized values.
 */
package app.events;

import app.serial.Serializer;

import kinds.Descriptor;

import quanetro.cache.ServiceResult;

public interface ValueProvider {

    ServiceResult openSession(Descriptor descriptor);

    int getPriority();

    long getTimeout();

    Object readValue(Serializer cte);

    double getScale();

    boolean isReady();

    boolean isActive();

    String getLabel();
}
