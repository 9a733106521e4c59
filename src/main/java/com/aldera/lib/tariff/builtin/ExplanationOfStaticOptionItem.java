/*
 * Describes a STATIC_OPTION item that adds an option id and a name to the amount, unit and type of
 * ExplanationOfSimpleItem. Equality needs the exact same runtime class, the parent's value checks
 * and a matching option id. The name plays no part in equals or hashCode but is shown by toString.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public class ExplanationOfStaticOptionItem extends ExplanationOfSimpleItem {

    private final long optionId;
    private final String optionName;

    public ExplanationOfStaticOptionItem(final BigDecimal amount, final BigDecimal unit, final long optionId, final String optionName) {
        super(amount, unit, ItemType.STATIC_OPTION);
        this.optionId = optionId;
        this.optionName = optionName;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The exact class check means an instance never equals an ExplanationOfSimpleItem or
        // another subclass, even when amount, unit and type match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        final ExplanationOfStaticOptionItem that = (ExplanationOfStaticOptionItem) o;
        return getOptionId() == that.getOptionId();
    }

    public long getOptionId() {
        return optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    @Override
    public int hashCode() {
        final int result = super.hashCode();
        return 31 * result + (int) (getOptionId() ^ (getOptionId() >>> 32));
    }

    @Override
    public String toString() {
        return "ExplanationOfStaticOptionItem{" +
                "optionId=" + getOptionId() +
                ", optionName='" + getOptionName() + '\'' +
                '}';
    }
}
