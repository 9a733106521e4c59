/*
 * Derives an amount from an input by scaling it with the factor minus one. Equality and hashing
 * use the factor's numeric value, not its scale.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

/**
 * Multiplies input by the factor decreased by one
 */
public final class ValueMultiplied implements Value {

    private final BigDecimal factor;

    public ValueMultiplied(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public BigDecimal apply(BigDecimal arg) {
        // Subtracts one from the factor, multiplies arg by the result under Defaults.mathContext,
        // then applies Defaults.Math.stepRound. Example: factor 1.2 and arg 100 give 100 × 0.2 =
        // 20 before rounding. A factor of 1 yields zero, and a factor below 1 yields a negative
        // amount.
        return Defaults.Math.stepRound.apply(arg.multiply(factor.subtract(BigDecimal.ONE, Defaults.mathContext), Defaults.mathContext));
    }

    @Override
    public BigDecimal getFactor() {
        return factor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueMultiplied)) return false;

        ValueMultiplied that = (ValueMultiplied) o;

        // Scale-insensitive comparison, as is hashCode below.
        return factor.compareTo(that.factor) == 0; /*BigDecimals cannot be checked with equals*/
    }

    @Override
    public int hashCode() {
        return factor.signum() == 0 ? 0 : factor.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return "ValueMultiplied{" +
                "factor=" + factor +
                '}';
    }

}
