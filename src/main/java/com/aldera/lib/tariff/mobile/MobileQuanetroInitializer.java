/*
 * Chooses and drives the two-phase setup of a quanetro for a mobile tariff. A subclass first feeds
 * tariff items, options and static options into a QuanetroBuilder through the set helpers, builds
 * the quanetro, then creates its initial state builder and feeds it the check's detail lines and
 * static options. Item types are matched by numeric id, and ids a helper does not list are ignored
 * by that helper. The tariff and check are fixed at construction and shared by every helper.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroBuilder;

import java.math.BigDecimal;

public abstract class MobileQuanetroInitializer {
    protected final ITariff tariff;
    protected final ITariffCheckLike tariffCheck;

    /**
     * A null check becomes the shared Empty check, so subclasses created here receive a non-null
     * check. The estimation initializer is chosen only for tariff type id 1 with timeAndDistance
     * true; type 1 with false, or any other type, gets ByQuanetroInitializer.
     */
    public static MobileQuanetroInitializer getInitializer(ITariff tariff, ITariffCheckLike tariffCheck, boolean timeAndDistance) {
        final ITariffCheckLike check = Option.create(tariffCheck).getOrElse(ITariffCheckLike.Empty.instance);

        if (1 == tariff.getTypeId().id && timeAndDistance)
            return new ByEstimationInitializer(tariff, check);

        return new ByQuanetroInitializer(tariff, check);
    }

    public MobileQuanetroInitializer(ITariff tariff, ITariffCheckLike tariffCheck) {
        this.tariff = tariff;
        this.tariffCheck = tariffCheck;
    }

    public abstract Tuple<Quanetro, QuanetroFsmStateBuilder> initialize();

    /**
     * Sets builder-wide values that carry no geolocation, each from the item's first interval; id
     * 9 also passes the tariff's round-down flag.
     */
    public void setForBase(QuanetroBuilder builder, ITariffItem tariffItem) {
        switch (tariffItem.getItemType().id) {
            case 16:
                builder.setAdditionalAddressCost(ITariffItem.This.getValue(tariffItem));
                break;
            case 6:
                builder.setIdleCost(ITariffItem.This.getValue(tariffItem));
                break;
            case 7:
                builder.setDistanceRounding(ITariffItem.This.getValue(tariffItem));
                break;
            case 8:
                builder.setTimeRounding(ITariffItem.This.getValue(tariffItem));
                break;
            case 9:
                builder.setCostRounding(ITariffItem.This.getValue(tariffItem), tariff.getIsCostRoundingDown());
                break;
        }
    }

    /**
     * Geolocation 0 is used for the tariff's top-level items and a condition's id for its items.
     * Ids 2, 3, 23 and 24 read only the first interval, while ids 4 and 5 pass every interval as a
     * threshold and value pair, so a distance item with intervals at thresholds 0 and 10 makes two
     * calls.
     */
    public void setForGeolocation(QuanetroBuilder builder, long geolocation, ITariffItem item) {
        switch (item.getItemType().id) {
            case 2:
                builder.setDistanceIncluded(geolocation, ITariffItem.This.getValue(item));
                break;
            case 3:
                builder.setTimeIncluded(geolocation, ITariffItem.This.getValue(item));
                break;
            case 4:
                for (ITariffItemInterval interval : item.getIntervals())
                    builder.setDistanceCostInterval(geolocation, interval.getThreshold(), interval.getValue());
                break;
            case 5:
                for (ITariffItemInterval interval : item.getIntervals())
                    builder.setTimeCostInterval(geolocation, interval.getThreshold(), interval.getValue());
                break;
            case 24:
                // Any non-zero value turns the flag on, regardless of scale
                builder.setExhaustIncluded(geolocation, ITariffItem.This.getValue(item).compareTo(BigDecimal.ZERO) != 0);
                break;
            case 23:
                builder.setCostThreshold(geolocation, ITariffItem.This.getValue(item));
        }
    }

    public void setForOption(QuanetroBuilder builder, ITariffOption option) {
        builder.setOptionCost(option.getOptionId(), option.getName(),
                option.isPercent() ? new ValuePercent(option.getValue()) : new ValueFixed(option.getValue()));
    }

    /**
     * Only the exact string "percent" gives a percentage; any other type, including a differently
     * cased one, is treated as a fixed amount.
     */
    public void setForStaticOption(QuanetroBuilder builder, ITariffStaticOption option) {
        builder.setStaticOptionCost(option.getOptionId(), option.getName(),
                option.getVariableAmount().getType().equals("percent") ? new ValuePercent(option.getVariableAmount().getValue())
                        : new ValueFixed(option.getVariableAmount().getValue()));
    }

    /**
     * Option lines return at once; they are handled by setForCheckItemStateOpt instead.
     */
    public void setForCheckItemState(QuanetroFsmStateBuilder stateBuilder, ITariffCheckItem item) {
        if (item.isOption()) return;
        switch (item.getItemType().id) {
            case 16:
                stateBuilder.setUpAdditionalAddressCount(item.getUnits().intValue());
                break;
            case 1: {
                stateBuilder.setUpSubmissionBaseCost(item.getValue());
                break;
            }
            case 10: {
                stateBuilder.setUpDispatcherCorrection(item.getValue());
                break;
            }
            case 17: {
                stateBuilder.setUpDriverCorrection(item.getValue());
                break;
            }
            case 18: {
                stateBuilder.setUpTransferFinalCost(item.getValue());
                break;
            }
            case 19: {
                stateBuilder.setUpTransferThroughCost(item.getValue());
                break;
            }
            case 12:
                stateBuilder.setUpSubmissionPathCost(item.getValue());
                break;
            case 21: {
                stateBuilder.setUpIdleBeforeSeat(item.getUnits(), item.getValue());
                break;
            }
        }
    }

    /**
     * Counterpart of setForCheckItemState: only option lines register their option id on the
     * state.
     */
    public void setForCheckItemStateOpt(QuanetroFsmStateBuilder stateBuilder, ITariffCheckItem item) {
        if (item.isOption())
            stateBuilder.setUpOption(item.getOptionId());
    }

    public void setForStaticOpt(QuanetroFsmStateBuilder stateBuilder, ITariffStaticOption item) {
        stateBuilder.setUpStaticOption(item);
    }

    public void setOptions(QuanetroBuilder builder, Iterable<ITariffOption> options) {
        for (ITariffOption option : options)
            setForOption(builder, option);
    }

    public void setStaticOptions(QuanetroBuilder builder, Iterable<ITariffStaticOption> options) {
        for (ITariffStaticOption option : options)
            setForStaticOption(builder, option);
    }
}
