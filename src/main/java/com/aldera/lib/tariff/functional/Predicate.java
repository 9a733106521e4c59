/*
 * Negated by Predicates.invert; Defaults.Predicates holds shared ones such as isNonNegative.
 */
package com.aldera.lib.tariff.functional;

/**
 * A condition on one value.
 */
public interface Predicate<T> {
    boolean test(T value);
}
