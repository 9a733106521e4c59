/*
 * Two static argument checks that fail with NullPointerException carrying a caller-supplied
 * message.
 */
package com.aldera.lib.tariff.util;

/**
 * Null checks of the tariff library; not instantiable.
 */
public final class Objects {

    /**
     * Private so that the class only serves its static methods.
     */
    private Objects() {
    }

    /**
     * Returns the value, or throws a NullPointerException with the message when it is null.
     */
    public static <T> T requireNotNull(final T value, final String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Returns the first of the two values that is not null; throws a NullPointerException with the
     * message when both are null.
     */
    public static <T> T firstNotNull(final T first, final T second, final String message) {
        // firstNotNull("a", null, m) returns "a" without checking the second value;
        // firstNotNull(null, "b", m) returns "b".
        if (first != null) {
            return first;
        }
        return requireNotNull(second, message);
    }
}
