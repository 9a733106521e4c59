/*
 * Carries every value of one step of the quanetro pricing machine in final fields that only the
 * constructor sets, and exposes each through a getter with no logic of its own. The constructor
 * stores exactly what it is given, without copying or null checks, so whether the collections can
 * be changed depends on the caller; the builder passes unmodifiable copies. Because the class is
 * Serializable, Java serialization of a state also requires every non-null field value to be
 * serializable. toString prints only the total, the inclusion, the tracker and the explanations.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.QuanetroInclusionCalcStrategy;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * Immutable state of the quanetro; every change makes a new one.
 */
final class QuanetroFsmStateImpl implements QuanetroFsmState, Serializable {
    /**
     * Empty in the state the builder creates.
     */
    private final List<ExplanationItem> explanations;
    private final QuanetroTracker tracker;
    private final QuanetroInclusion inclusion;
    private final QuanetroInclusionCalcStrategy inclusionCalcStrategy;
    /**
     * Zero in the state the builder creates.
     */
    private final BigDecimal totalAmount;
    private final BigDecimal submissionBaseCost;
    private final BigDecimal submissionPathCost;
    private final BigDecimal transferFinal;
    private final BigDecimal transferThrough;
    private final BigDecimal dispatcherCorrection;
    private final BigDecimal driverCorrection;
    private final Option<BigDecimal> bonus;
    private final Option<Value> discount;
    private final Option<Value> modifier;
    /**
     * Ordered (amount, units), as the builder stores it.
     */
    private final Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat;
    /**
     * Produced by the builder's threshold lookup for the initial geolocation id.
     */
    private final Option<BigDecimal> costThreshold;
    /**
     * Option ids; the builder's copy has no duplicates, because it is a set.
     */
    private final Set<Long> options;
    private final List<ITariffStaticOption> staticOptions;
    private final long initialGeolocationId;
    private final int additionalAddresses;
    /**
     * Both this flag and seekIdle are false in the state the builder passes to the machine.
     */
    private final boolean isFinal;
    private final boolean seekIdle;
    /**
     * True when the builder registered at least one time or distance override.
     */
    private final boolean hasInclusionOverrides;

    /**
     * Takes 23 positional arguments with long runs of the same type (six BigDecimal values in a
     * row, three booleans at the end), so two swapped arguments still compile and silently mix
     * values up.
     */
    QuanetroFsmStateImpl(
            final List<ExplanationItem> explanations,
            final QuanetroTracker tracker,
            final QuanetroInclusion inclusion,
            final QuanetroInclusionCalcStrategy inclusionCalcStrategy,
            final BigDecimal totalAmount,
            final BigDecimal submissionBaseCost,
            final BigDecimal submissionPathCost,
            final BigDecimal transferFinal,
            final BigDecimal transferThrough,
            final BigDecimal dispatcherCorrection,
            final BigDecimal driverCorrection,
            final Option<BigDecimal> bonus,
            final Option<Value> discount,
            final Option<Value> modifier,
            final Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat,
            final Option<BigDecimal> costThreshold,
            final Set<Long> options,
            final List<ITariffStaticOption> staticOptions,
            final long initialGeolocationId,
            final int additionalAddresses,
            final boolean isFinal,
            final boolean seekIdle,
            final boolean hasInclusionOverrides
    ) {
        // Every reference is kept as passed, without defensive copies.
        this.explanations = explanations;
        this.tracker = tracker;
        this.inclusion = inclusion;
        this.inclusionCalcStrategy = inclusionCalcStrategy;
        this.totalAmount = totalAmount;
        this.submissionBaseCost = submissionBaseCost;
        this.submissionPathCost = submissionPathCost;
        this.transferFinal = transferFinal;
        this.transferThrough = transferThrough;
        this.dispatcherCorrection = dispatcherCorrection;
        this.driverCorrection = driverCorrection;
        this.bonus = bonus;
        this.discount = discount;
        this.modifier = modifier;
        this.idleBeforeSeat = idleBeforeSeat;
        this.costThreshold = costThreshold;
        this.options = options;
        this.staticOptions = staticOptions;
        this.initialGeolocationId = initialGeolocationId;
        this.additionalAddresses = additionalAddresses;
        this.isFinal = isFinal;
        this.seekIdle = seekIdle;
        this.hasInclusionOverrides = hasInclusionOverrides;
    }

    @Override
    public List<ExplanationItem> getExplanations() {
        // Returns the stored reference itself, not a copy.
        return explanations;
    }

    @Override
    public QuanetroTracker getTracker() {
        return tracker;
    }

    @Override
    public QuanetroInclusion getInclusion() {
        return inclusion;
    }

    @Override
    public QuanetroInclusionCalcStrategy getInclusionCalcStrategy() {
        return inclusionCalcStrategy;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    @Override
    public BigDecimal getSubmissionBaseCost() {
        return submissionBaseCost;
    }

    @Override
    public BigDecimal getSubmissionPathCost() {
        return submissionPathCost;
    }

    @Override
    public BigDecimal getTransferFinal() {
        return transferFinal;
    }

    @Override
    public BigDecimal getTransferThrough() {
        return transferThrough;
    }

    @Override
    public BigDecimal getDispatcherCorrection() {
        return dispatcherCorrection;
    }

    @Override
    public BigDecimal getDriverCorrection() {
        return driverCorrection;
    }

    @Override
    public Option<BigDecimal> getBonus() {
        return bonus;
    }

    @Override
    public Option<Value> getDiscount() {
        return discount;
    }

    @Override
    public Option<Value> getModifier() {
        return modifier;
    }

    @Override
    public Option<Tuple<BigDecimal, BigDecimal>> getIdleBeforeSeat() {
        return idleBeforeSeat;
    }

    @Override
    public Option<BigDecimal> getCostThreshold() {
        return costThreshold;
    }

    @Override
    public Set<Long> getOptions() {
        return options;
    }

    @Override
    public List<ITariffStaticOption> getStaticOptions() {
        return staticOptions;
    }

    @Override
    public long getInitialGeolocationId() {
        return initialGeolocationId;
    }

    @Override
    public int getAdditionalAddresses() {
        return additionalAddresses;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean seekIdle() {
        return seekIdle;
    }

    @Override
    public boolean isHasInclusionOverrides() {
        return hasInclusionOverrides;
    }

    @Override
    public String toString() {
        // The costs, options, flags and geolocation id are left out of this text.
        return "QuanetroFsmStateImpl{" +
                "totalAmount=" + totalAmount +
                ", inclusion=" + inclusion +
                ", tracker=" + tracker +
                ", explanations=" + explanations +
                '}';
    }
}
