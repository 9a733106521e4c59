/*
 * isPercent decides how getValue is read: as a percent of a base or as a fixed cost.
 */
package com.aldera.lib.tariff.mobile;

import java.math.BigDecimal;

/**
 * An option of a tariff that an order may take, with its cost: fixed, or a percent.
 */
public interface ITariffOption {

    long getOptionId();

    String getName();

    BigDecimal getValue();

    boolean isPercent();
}
