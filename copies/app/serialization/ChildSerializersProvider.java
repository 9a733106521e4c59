package app.serialization;

import app.serial.Serializer;

/**
 * Either array may be null, and callers substitute their own defaults when it is.
 */
public interface ChildSerializersProvider extends Serializer {
    Serializer[] childSerializers();
    Serializer[] typeParametersSerializers();
}
