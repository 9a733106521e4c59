/*
 * invert only wraps: the given predicate is called at each test, so a null predicate fails there
 * with NullPointerException, not when invert is called.
 */
package com.aldera.lib.tariff.functional;

/**
 * Static helpers over Predicate; not instantiable.
 */
public final class Predicates {

    private Predicates() {
    }

    /**
     * The negation of the given predicate.
     */
    public static <T> Predicate<T> invert(final Predicate<T> predicate) {
        return new Predicate<T>() {
            @Override
            public boolean test(final T value) {
                return !predicate.test(value);
            }
        };
    }
}
