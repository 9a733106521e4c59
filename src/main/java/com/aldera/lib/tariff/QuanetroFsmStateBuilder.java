/*
 * Fluent builder: every setUp method returns the builder, so calls chain until build. An instance
 * comes from Quanetro.newInitialStateBuilder.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.mobile.ITariffStaticOption;

import java.math.BigDecimal;

/**
 * Collects the settings of an order (check items, options, modifier, discount, inclusion
 * overrides) and builds the quanetro's initial state.
 */
public interface QuanetroFsmStateBuilder {

    QuanetroFsmStateBuilder setUpInitialGeolocation(long geolocationId);

    QuanetroFsmStateBuilder setUpSubmissionBaseCost(BigDecimal cost);

    QuanetroFsmStateBuilder setUpSubmissionPathCost(BigDecimal cost);

    QuanetroFsmStateBuilder setUpDispatcherCorrection(BigDecimal correction);

    QuanetroFsmStateBuilder setUpDriverCorrection(BigDecimal correction);

    QuanetroFsmStateBuilder setUpTransferFinalCost(BigDecimal cost);

    QuanetroFsmStateBuilder setUpTransferThroughCost(BigDecimal cost);

    /**
     * Argument order is units then amount, while QuanetroFsmState.getIdleBeforeSeat holds (amount,
     * units).
     */
    QuanetroFsmStateBuilder setUpIdleBeforeSeat(BigDecimal units, BigDecimal amount);

    QuanetroFsmStateBuilder setUpAdditionalAddressCount(int count);

    QuanetroFsmStateBuilder setUpOption(long optionId);

    QuanetroFsmStateBuilder setUpStaticOption(ITariffStaticOption option);

    QuanetroFsmStateBuilder setUpModifierFixed(BigDecimal value);

    QuanetroFsmStateBuilder setUpModifierMultiplied(BigDecimal factor);

    QuanetroFsmStateBuilder setUpDiscountFixed(BigDecimal value);

    QuanetroFsmStateBuilder setUpDiscountPercent(BigDecimal percent);

    /**
     * Replaces the free time of the inclusion (ms).
     */
    QuanetroFsmStateBuilder setUpTimeInclusionModifier(long freeTime);

    /**
     * Replaces the free distance of the inclusion (metres).
     */
    QuanetroFsmStateBuilder setUpDistanceInclusionModifier(long freeDistance);

    QuanetroFsmState build();
}
