/*
 * Read-only result of one pricing step. The getters give the parts the cost is built from
 * (submission, transfers, corrections, bonus, discount, modifier, idle before seat, options), the
 * running total and its explanation lines. States come from QuanetroFsmStateBuilder.build and from
 * each Quanetro operation.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;
import com.aldera.lib.tariff.quanetro.QuanetroTracker;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * A state of the quanetro: the track so far, the inclusion left, the settings of the order and
 * the cost with its explanation.
 */
public interface QuanetroFsmState {

    List<ExplanationItem> getExplanations();

    QuanetroTracker getTracker();

    QuanetroInclusion getInclusion();

    QuanetroInclusionCalcStrategy getInclusionCalcStrategy();

    BigDecimal getTotalAmount();

    BigDecimal getSubmissionBaseCost();

    BigDecimal getSubmissionPathCost();

    BigDecimal getTransferFinal();

    BigDecimal getTransferThrough();

    BigDecimal getDispatcherCorrection();

    BigDecimal getDriverCorrection();

    /**
     * Bonus, discount, modifier, idle before seat and threshold are Options, so each may be absent
     * rather than zero.
     */
    Option<BigDecimal> getBonus();

    Option<Value> getDiscount();

    Option<Value> getModifier();

    /**
     * (amount, units) of the idle before the client got in.
     */
    Option<Tuple<BigDecimal, BigDecimal>> getIdleBeforeSeat();

    Option<BigDecimal> getCostThreshold();

    /**
     * A set: taking the same option id twice leaves it once.
     */
    Set<Long> getOptions();

    /**
     * Static options are a list, in the order they were set up.
     */
    List<ITariffStaticOption> getStaticOptions();

    long getInitialGeolocationId();

    int getAdditionalAddresses();

    boolean isFinal();

    boolean seekIdle();

    boolean isHasInclusionOverrides();
}
