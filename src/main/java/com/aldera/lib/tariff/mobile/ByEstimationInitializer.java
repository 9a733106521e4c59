package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroBuilder;

import java.math.BigDecimal;

/**
 * Builds the quanetro for an estimated trip. Distance and time come from the check, not from
 * geolocation pricing, so only base items, options and static options configure the builder.
 */
public class ByEstimationInitializer extends MobileQuanetroInitializer {

    public ByEstimationInitializer(ITariff tariff, ITariffCheckLike tariffCheck) {
        super(tariff, tariffCheck);
    }

    @Override
    public Tuple<Quanetro, QuanetroFsmStateBuilder> initialize() {
        final QuanetroBuilder builder = new QuanetroBuilder();
        builder.setMainGeolocationId(tariff.getMainGeolocationId());
        for (ITariffItem tariffItem : tariff.getItems()) {
            // Item type 7 is skipped, so this quanetro never gets distance rounding.
            if (tariffItem.getItemType().id != 7)
                setForBase(builder, tariffItem);
        }
        setOptions(builder, tariff.getOptions());
        setStaticOptions(builder, tariff.getStaticOptions());

        Quanetro quanetro = builder.build();
        QuanetroFsmStateBuilder stateBuilder = quanetro.newInitialStateBuilder();
        if (null != tariffCheck) {
            BigDecimal baseCost = BigDecimal.ZERO;
            BigDecimal distanceCost = BigDecimal.ZERO;
            BigDecimal timeCost = BigDecimal.ZERO;

            for (ITariffCheckItem item : tariffCheck.getDetails()) {
                if (item.isOption()) setForCheckItemStateOpt(stateBuilder, item);
                else {
                    // Base, distance and time costs are summed into one submission base cost
                    switch (item.getItemType().id) {
                        // Cases 1, 4 and 5 only remember the last value of their kind. They are
                        // summed after the loop, so repeated items overwrite rather than
                        // accumulate.
                        case 1:
                            baseCost = item.getValue();
                            break;
                        case 4:
                            distanceCost = item.getValue();
                            break;
                        case 5:
                            timeCost = item.getValue();
                            break;
                        // A type 20 item drops everything built so far and restarts as a
                        // fixed-value initialization with the same tariff and check.
                        case 20:
                            return new ByFixedValueInitializer(tariff, tariffCheck).initialize();
                        default:
                            setForCheckItemState(stateBuilder, item);
                            break;
                    }
                }
            }
            // Static options are applied to the state even when the check lists none of them.
            for (ITariffStaticOption item : tariff.getStaticOptions())
                setForStaticOpt(stateBuilder, item);

            // Example: base 100, distance 50 and time 30 give a submission base cost of 180. Kinds
            // missing from the check count as zero.
            stateBuilder.setUpSubmissionBaseCost(distanceCost.add(timeCost)
                    .add(baseCost));
        }

        return new Tuple<>(quanetro, stateBuilder);
    }
}
