/*
 * Holds one explanation entry as an amount, a unit and an ItemType, and is the base class for the
 * option and transfer items, which add their own fields to its equals and hashCode. Amounts and
 * units compare by numeric value, not by BigDecimal scale.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public class ExplanationOfSimpleItem implements ExplanationItem {

    private final BigDecimal amount;
    private final BigDecimal unit;
    private final ItemType type;

    /**
     * No argument is checked. A null amount or unit makes equals and hashCode throw
     * NullPointerException, and a null type makes hashCode throw it.
     */
    public ExplanationOfSimpleItem(final BigDecimal amount, final BigDecimal unit, final ItemType type) {
        this.amount = amount;
        this.unit = unit;
        this.type = type;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ExplanationOfSimpleItem)) return false;
        final ExplanationOfSimpleItem item = (ExplanationOfSimpleItem) o;
        // compareTo ignores scale, so 1.0 and 1.00 are equal here; hashCode strips trailing zeros
        // (and hashes any zero alike) so that equal items hash alike.
        if (getAmount().compareTo(item.getAmount()) != 0) return false;
        if (getUnit().compareTo(item.getUnit()) != 0) return false;
        return getType() == item.getType();
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public ItemType getType() {
        return type;
    }

    @Override
    public BigDecimal getUnit() {
        return unit;
    }

    @Override
    public int hashCode() {
        // For example, 2.50 and 2.5 both strip to 2.5 and so give the same hash, which matches
        // equals treating them as equal.
        int result = getAmount().signum() == 0 ? 0 : getAmount().stripTrailingZeros().hashCode();
        result = 31 * result + (getUnit().signum() == 0 ? 0 : getUnit().stripTrailingZeros().hashCode());
        result = 31 * result + getType().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ExplanationOfSimpleItem{" +
                "amount=" + amount +
                ", unit=" + unit +
                ", type=" + type +
                '}';
    }
}
