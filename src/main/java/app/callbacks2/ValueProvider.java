/*
 * Supplies a value for a given owner object and Kotlin property.
 */
package app.callbacks2;

import kotlin.reflect.KProperty;

public interface ValueProvider {
    Object getValue(Object owner, KProperty property);
}
