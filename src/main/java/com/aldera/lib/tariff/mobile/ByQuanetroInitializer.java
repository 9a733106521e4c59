/*
 * Builds the general quanetro from tariff items, per-geolocation conditions, options and static
 * options, then seeds its state from the check. Travel unit-cost items are left out of the
 * geolocation settings when the transfer type is 3 or 5 and the check holds a transfer line. A
 * fixed-cost line in the check hands the whole job to ByFixedValueInitializer instead.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroBuilder;

public class ByQuanetroInitializer extends MobileQuanetroInitializer {

    public ByQuanetroInitializer(ITariff tariff, ITariffCheckLike tariffCheck) {
        super(tariff, tariffCheck);
    }

    /**
     * True only when both conditions hold, so with an empty check isTransferPresent is false and
     * travel settings are kept.
     */
    private boolean isSkipTravelSettings() {
        int transferType = tariff.getTransferType();
        return (3 == transferType || 5 == transferType) && isTransferPresent();
    }

    private boolean isTransferPresent() {
        for (ITariffCheckItem item : tariffCheck.getDetails()) {
            if (item.isOption()) continue;
            ItemType type = item.getItemType();
            if (type.equals(ItemType.TRANSFER_FINAL) || type.equals(ItemType.TRANSFER_THROUGH)) return true;
        }
        return false;
    }

    @Override
    public Tuple<Quanetro, QuanetroFsmStateBuilder> initialize() {
        final boolean skipTravelSettings = isSkipTravelSettings();

        final QuanetroBuilder builder = new QuanetroBuilder();
        builder.setMainGeolocationId(tariff.getMainGeolocationId());
        for (ITariffItem item : tariff.getItems()) {
            setForBase(builder, item);

            // setForBase has already run for this item, so only its geolocation settings are
            // skipped.
            if (skipTravelSettings && ITariffItem.This.isTravelProperty(item)) continue;

            setForGeolocation(builder, 0, item);
        }
        // Condition items get geolocation settings under the condition's own geolocation id but
        // never pass through setForBase.
        for (ITariffCondition condition : tariff.getConditions()) {
            for (ITariffItem item : condition.getItems()) {
                if (skipTravelSettings && ITariffItem.This.isTravelProperty(item)) continue;

                setForGeolocation(builder, condition.geolocationId(), item);
            }
        }
        setOptions(builder, tariff.getOptions());
        setStaticOptions(builder, tariff.getStaticOptions());

        final Quanetro quanetro = builder.build();
        final QuanetroFsmStateBuilder stateBuilder = quanetro.newInitialStateBuilder();
        if (null != tariffCheck) {
            for (ITariffCheckItem item : tariffCheck.getDetails()) {
                if (item.isOption()) setForCheckItemStateOpt(stateBuilder, item);
                else {
                    // Returning here discards the quanetro and any options already set on this
                    // state builder; the fixed-value initializer rebuilds both.
                    if (ItemType.FIXED_COST.equals(item.getItemType())) {
                        return new ByFixedValueInitializer(tariff, tariffCheck).initialize();
                    }
                    setForCheckItemState(stateBuilder, item);
                }
            }
            for (ITariffStaticOption item : tariff.getStaticOptions())
                setForStaticOpt(stateBuilder, item);
        }

        return new Tuple<>(quanetro, stateBuilder);
    }
}
