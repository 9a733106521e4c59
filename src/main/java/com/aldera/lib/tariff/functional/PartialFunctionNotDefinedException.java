/*
 * Unchecked exception thrown when a partial function receives an input outside its domain.
 */
package com.aldera.lib.tariff.functional;

public class PartialFunctionNotDefinedException extends RuntimeException {

    public PartialFunctionNotDefinedException(final String message) {
        super(message);
    }
}
