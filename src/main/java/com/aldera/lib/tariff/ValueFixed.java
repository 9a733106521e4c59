package com.aldera.lib.tariff;

import java.math.BigDecimal;

/**
 * Fixed value ignoring arguments
 */
public final class ValueFixed implements Value {

    private final BigDecimal factor;

    public ValueFixed(BigDecimal factor) {
        this.factor = factor;
    }

    /**
     * The argument is ignored, so for example a factor of 50 yields 50 for any input.
     */
    @Override
    public BigDecimal apply(BigDecimal arg) {
        return factor;
    }

    @Override
    public BigDecimal getFactor() {
        return factor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueFixed)) return false;

        ValueFixed that = (ValueFixed) o;

        // compareTo makes 1.0 and 1.00 equal, and hashCode strips the scale, so equal values hash
        // alike.
        return factor.compareTo(that.factor) == 0; /*BigDecimals cannot be checked with equals*/
    }

    @Override
    public int hashCode() {
        return factor.signum() == 0 ? 0 : factor.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return "ValueFixed{" +
                "factor=" + factor +
                '}';
    }
}
