/*
 * Builds a fixed-cost quanetro and seeds its initial state from the check. Tariff base items
 * configure the builder except item types 7 and 16, so neither distance rounding nor additional
 * address cost is set, and tariff options are never added. The built quanetro is turned into its
 * fixed-cost form before the state builder is created from it.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroBuilder;

/**
 * Builds a fixed-cost quanetro. Only the fixed cost and idle-before-seat cost from the check
 * reach the state, and options are ignored.
 */
public class ByFixedValueInitializer extends MobileQuanetroInitializer {

    public ByFixedValueInitializer(ITariff tariff, ITariffCheckLike tariffCheck) {
        super(tariff, tariffCheck);
    }

    @Override
    public Tuple<Quanetro, QuanetroFsmStateBuilder> initialize() {
        final QuanetroBuilder builder = new QuanetroBuilder();
        builder.setMainGeolocationId(tariff.getMainGeolocationId());
        for (ITariffItem tariffItem : tariff.getItems()) {
            switch (tariffItem.getItemType().id) {
                case 7:
                case 16:
                    break;
                default:
                    setForBase(builder, tariffItem);
            }
        }

        Quanetro quanetro = builder.build().fixedCostQuanetro();
        QuanetroFsmStateBuilder stateBuilder = quanetro.newInitialStateBuilder();
        // Option lines are skipped, and only fixed cost and idle-before-seat lines are read; every
        // other check item is ignored.
        for (ITariffCheckItem item : tariffCheck.getDetails()) {
            if (item.isOption()) continue;
            ItemType type = item.getItemType();
            if (type.equals(ItemType.FIXED_COST))
                stateBuilder.setUpSubmissionBaseCost(item.getValue());
            else if (type.equals(ItemType.IDLE_BEFORE_SEAT_COST))
                stateBuilder.setUpIdleBeforeSeat(item.getUnits(), item.getValue());
        }

        return new Tuple<>(quanetro, stateBuilder);
    }
}
