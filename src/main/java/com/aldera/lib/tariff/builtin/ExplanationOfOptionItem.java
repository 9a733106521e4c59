/*
 * Describes a SYNTHETIC_OPTION item that adds an option id and an optional name to the amount,
 * unit and type kept by ExplanationOfSimpleItem. Equality and hashing add only the option id to
 * the parent's checks, so the name never affects comparisons.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public class ExplanationOfOptionItem extends ExplanationOfSimpleItem {

    private final long optionId;
    private final String optionName;

    public ExplanationOfOptionItem(final BigDecimal amount, final BigDecimal unit, final long optionId) {
        // Without a name, the option name is the empty string rather than null.
        this(amount, unit, optionId, "");
    }

    public ExplanationOfOptionItem(final BigDecimal amount, final BigDecimal unit, final long optionId, final String optionName) {
        super(amount, unit, ItemType.SYNTHETIC_OPTION);
        this.optionId = optionId;
        this.optionName = optionName;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ExplanationOfOptionItem)) return false;
        if (!super.equals(o)) return false;
        final ExplanationOfOptionItem that = (ExplanationOfOptionItem) o;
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
        // Folds the long id's high and low 32 bits into an int, as Long.hashCode does, before
        // combining it with the parent hash.
        return 31 * result + (int) (getOptionId() ^ (getOptionId() >>> 32));
    }

    @Override
    public String toString() {
        return "ExplanationOfOptionItem{" +
                "optionId=" + optionId +
                "} " + super.toString();
    }
}
