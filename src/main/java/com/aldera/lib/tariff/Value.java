/*
 * QuanetroBuilder stores one per option. apply maps a base amount to the derived amount, and
 * getFactor exposes the parameter used.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount derived from a base amount (fixed, percent of it, multiplied), with its factor.
 */
public interface Value extends Function<BigDecimal, BigDecimal>, Serializable {

    @Override
    BigDecimal apply(BigDecimal arg);

    BigDecimal getFactor();
}
