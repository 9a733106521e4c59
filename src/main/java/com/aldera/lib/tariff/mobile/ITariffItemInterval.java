/*
 * Same shape as QuanetroBuilder's cost intervals: a threshold and the value that applies from
 * there on.
 */
package com.aldera.lib.tariff.mobile;

import java.math.BigDecimal;

/**
 * One step of a tariff item: from the threshold on, the value applies.
 */
public interface ITariffItemInterval {

    BigDecimal getThreshold();

    BigDecimal getValue();
}
