/*
 * Derives an amount from an input as Defaults.Math.percentOf of that input and the factor.
 * Equality and hashing compare the factor by numeric value.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

/**
 * Percent of value
 */
public final class ValuePercent implements Value {

    private final BigDecimal factor;

    public ValuePercent(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public BigDecimal apply(BigDecimal arg) {
        // The result of percentOf always passes through Defaults.Math.stepRound before it is
        // returned.
        return Defaults.Math.stepRound.apply(Defaults.Math.percentOf.apply(arg, factor));
    }

    @Override
    public BigDecimal getFactor() {
        return factor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValuePercent)) return false;

        ValuePercent that = (ValuePercent) o;

        // compareTo treats 1.0 and 1.00 as equal. hashCode strips trailing zeros and maps zero of
        // any scale to 0, so equal factors hash alike.
        return factor.compareTo(that.factor) == 0; /*BigDecimals cannot be checked with equals*/
    }

    @Override
    public int hashCode() {
        return factor.signum() == 0 ? 0 : factor.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return "ValuePercent{" +
                "factor=" + factor +
                '}';
    }
}
