/*
 * Base of the library's pipelines; QuanetroBuilder chains two with Functions.andThen.
 */
package com.aldera.lib.tariff.functional;

/**
 * A function of one argument.
 */
public interface Function<A, R> {
    R apply(A value);
}
