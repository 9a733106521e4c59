/*
 * Multiplies the units by a fixed cost per unit under the library's math context, passes the
 * product through stepRound, and returns the rounded cost together with the unrounded units.
 */
package com.aldera.lib.tariff.util;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * units -> (cost of the units, units) at a fixed cost per unit; the cost is rounded to the cent.
 */
public final class CostPerUnitFunction implements Function<BigDecimal, Tuple<BigDecimal, BigDecimal>>, Serializable {

    /**
     * A shared instance whose cost per unit is zero.
     */
    public static final CostPerUnitFunction ZERO = new CostPerUnitFunction(BigDecimal.ZERO);

    private final BigDecimal costPerUnit;

    public CostPerUnitFunction(final BigDecimal costPerUnit) {
        // Rejecting null here means apply never multiplies by null.
        this.costPerUnit = Objects.requireNotNull(costPerUnit, "Cost per unit can not be null");
    }

    @Override
    public Tuple<BigDecimal, BigDecimal> apply(final BigDecimal units) {
        // Example: with a cost per unit of 12 and 3 units, the product is 36 before stepRound and
        // the result is (stepRound(36), 3); null units throw NullPointerException from multiply.
        return Tuple.create(Defaults.Math.stepRound.apply(units.multiply(costPerUnit, Defaults.mathContext)), units);
    }

    @Override
    public String toString() {
        return "CostPerUnitFunction{costPerUnit=" + costPerUnit + '}';
    }
}
