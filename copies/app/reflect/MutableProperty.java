/*
 * Zero-argument property that also exposes a setter Accessor through getSetter.
 */
package app.reflect;

public interface MutableProperty extends Property0, Property {
    Accessor getSetter();
}
