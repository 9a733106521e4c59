package app.callbacks2;

import app.reflect.Property;

/**
 * Supplies the value of the given property for the given owner object.
 */
public interface ValueProvider {
    Object getValue(Object owner, Property property);
}
