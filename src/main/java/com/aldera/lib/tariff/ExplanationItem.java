/*
 * Defaults.Collectors.explanationValue sums getAmount over such lines. getUnit and getType
 * describe a line without entering that sum.
 */
package com.aldera.lib.tariff;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of a cost explanation: its amount (money, the lines add up to the cost), the units it
 * counts and its type.
 */
public interface ExplanationItem extends Serializable {

    BigDecimal getAmount();

    BigDecimal getUnit();

    ItemType getType();
}
