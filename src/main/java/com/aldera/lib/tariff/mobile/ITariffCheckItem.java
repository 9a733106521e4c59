/*
 * Check isOption first: options are identified by getOptionId, other lines by getItemType.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

/**
 * One line of a priced check: an item of a type, or an option (then it has an option id instead).
 */
public interface ITariffCheckItem {

    ItemType getItemType();

    long getOptionId();

    boolean isOption();

    BigDecimal getUnits();

    BigDecimal getValue();
}
