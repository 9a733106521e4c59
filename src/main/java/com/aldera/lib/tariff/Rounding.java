/*
 * Builds functions that round a value to a multiple of a precision under a RoundingMode: divide to
 * a whole quotient, then multiply back. QuanetroBuilder uses them for distance, time and cost.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding to a multiple of a precision; not instantiable.
 */
public final class Rounding {

    private Rounding() {
    }

    /**
     * Rounds half up to a multiple of precision; a zero or negative precision leaves values as they
     * are.
     */
    public static Function<BigDecimal, BigDecimal> byFactor(final BigDecimal precision) {
        return byFactor(precision, RoundingMode.HALF_UP);
    }

    public static Function<BigDecimal, BigDecimal> byFactor(final BigDecimal precision, final RoundingMode mode) {
        // A null precision also gives identity, and a precision of zero never reaches the divide
        // that would throw.
        if (precision == null || precision.signum() <= 0) {
            return Functions.identity();
        }
        return new Function<BigDecimal, BigDecimal>() {
            @Override
            public BigDecimal apply(final BigDecimal value) {
                // Scale 0 makes the quotient whole. Precision 0.5 and value 1.3: 2.6 rounds
                // HALF_UP to 3, giving 1.5; with DOWN to 2, giving 1.0.
                return value.divide(precision, 0, mode).multiply(precision, Defaults.mathContext);
            }
        };
    }
}
