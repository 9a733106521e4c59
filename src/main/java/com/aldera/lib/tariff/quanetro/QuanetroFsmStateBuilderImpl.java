/*
 * Collects order parameters through chained setters, each storing one value in a mutable field and
 * returning this same builder, then build turns them into one state object. build resolves the
 * inclusion and the cost threshold through the two lookup functions for whichever geolocation id
 * is current at build time, so setUpInitialGeolocation may be called before or after the other
 * setters. Inclusion overrides run in the order they were registered, each one receiving the
 * previous one's result. The finished state is passed to the machine with an empty input, and
 * build returns the machine's result rather than the state it assembled.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.QuanetroFsm;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.QuanetroInclusionCalcStrategy;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValueMultiplied;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the initial state of a quanetro: the inclusion and the cost threshold of the initial
 * geolocation (the main one unless set), changed by the inclusion overrides, and the order's
 * settings; build runs the machine once so the state carries its starting cost.
 */
final class QuanetroFsmStateBuilderImpl implements QuanetroFsmStateBuilder {

    /**
     * Maps a geolocation id to its base inclusion; it is called once per build, before any
     * override is applied.
     */
    private final Function<Long, QuanetroInclusion> inclusionInference;
    /**
     * Maps a geolocation id to an optional cost threshold; it is called once per build with the
     * same id as the inclusion lookup.
     */
    private final Function<Long, Option<BigDecimal>> costThresholdInference;
    /**
     * Receives the assembled state together with an empty input as the last step of build.
     */
    private final QuanetroFsm fsm;

    /**
     * Starts as the main geolocation id given to the constructor and changes only through
     * setUpInitialGeolocation.
     */
    private long initialGeolocationId;
    /**
     * The six cost fields default to zero, so a state built without their setters carries zero;
     * their setters reject null, so these fields are never null.
     */
    private BigDecimal submissionBaseCost = BigDecimal.ZERO;
    private BigDecimal submissionPathCost = BigDecimal.ZERO;
    private BigDecimal transferFinal = BigDecimal.ZERO;
    private BigDecimal transferThrough = BigDecimal.ZERO;
    private BigDecimal dispatcherCorrection = BigDecimal.ZERO;
    private BigDecimal driverCorrection = BigDecimal.ZERO;
    /**
     * No setter assigns this field, so every state this class builds gets none for the bonus.
     */
    private Option<BigDecimal> bonus = Option.none();
    private Option<Value> discount = Option.none();
    private Option<Value> modifier = Option.none();
    /**
     * Holds (amount, units) once set, which is the reverse of the setter's argument order.
     */
    private Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat = Option.none();
    /**
     * Stored as given with no range check, so a negative count reaches the state unchanged.
     */
    private int additionalAddresses = 0;
    /**
     * A set, so adding the same option id twice keeps it only once.
     */
    private final Set<Long> options = new HashSet<>();
    /**
     * A list, so the same static option added twice appears twice, in call order.
     */
    private final List<ITariffStaticOption> staticOptions = new ArrayList<>();
    /**
     * Applied in list order by build; a non-empty list also makes the state report that it has
     * inclusion overrides.
     */
    private final List<QuanetroInclusionOverride> inclusionOverrides = new ArrayList<>();

    QuanetroFsmStateBuilderImpl(
            final long mainGeolocationId,
            final Function<Long, QuanetroInclusion> inclusionInference,
            final Function<Long, Option<BigDecimal>> costThresholdInference,
            final QuanetroFsm fsm
    ) {
        this.initialGeolocationId = mainGeolocationId;
        this.inclusionInference = inclusionInference;
        this.costThresholdInference = costThresholdInference;
        this.fsm = fsm;
    }

    @Override
    public QuanetroFsmStateBuilder setUpInitialGeolocation(final long geolocationId) {
        this.initialGeolocationId = geolocationId;
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpSubmissionBaseCost(final BigDecimal cost) {
        // On null, requireNotNull throws NullPointerException with this message and the previous
        // value stays in place.
        this.submissionBaseCost = Objects.requireNotNull(cost, "Submission base cost can not be null");
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpSubmissionPathCost(final BigDecimal cost) {
        this.submissionPathCost = Objects.requireNotNull(cost, "Submission path cost can not be null");
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpDispatcherCorrection(final BigDecimal correction) {
        this.dispatcherCorrection = Objects.requireNotNull(correction, "Dispatcher correction can not be null");
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpDriverCorrection(final BigDecimal correction) {
        this.driverCorrection = Objects.requireNotNull(correction, "Driver correction can not be null");
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpTransferFinalCost(final BigDecimal cost) {
        this.transferFinal = Objects.requireNotNull(cost, "Final transfer value can not be null");
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpTransferThroughCost(final BigDecimal cost) {
        this.transferThrough = Objects.requireNotNull(cost, "Through transfer value can not be null");
        return this;
    }

    /**
     * Kept as (amount, units), the form of an explanation item.
     */
    @Override
    public QuanetroFsmStateBuilder setUpIdleBeforeSeat(final BigDecimal units, final BigDecimal amount) {
        // A second call replaces the earlier pair rather than adding to it.
        this.idleBeforeSeat = Option.create(Tuple.create(amount, units));
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpAdditionalAddressCount(final int count) {
        this.additionalAddresses = count;
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpOption(final long optionId) {
        this.options.add(optionId);
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpStaticOption(final ITariffStaticOption option) {
        this.staticOptions.add(option);
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpModifierFixed(final BigDecimal value) {
        // The fixed and the multiplied modifier share one field, so whichever setter is called
        // last wins.
        this.modifier = Option.<Value>create(new ValueFixed(value));
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpModifierMultiplied(final BigDecimal factor) {
        this.modifier = Option.<Value>create(new ValueMultiplied(factor));
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpDiscountFixed(final BigDecimal value) {
        // The fixed and the percent discount share one field, so whichever setter is called last
        // wins.
        this.discount = Option.<Value>create(new ValueFixed(value));
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpDiscountPercent(final BigDecimal percent) {
        this.discount = Option.<Value>create(new ValuePercent(percent));
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpTimeInclusionModifier(final long freeTime) {
        // Each call appends, so two calls register two overrides and the second one works on the
        // first one's output.
        this.inclusionOverrides.add(new QuanetroInclusionOverrideTime(freeTime));
        return this;
    }

    @Override
    public QuanetroFsmStateBuilder setUpDistanceInclusionModifier(final long freeDistance) {
        this.inclusionOverrides.add(new QuanetroInclusionOverrideDistance(freeDistance));
        return this;
    }

    @Override
    public QuanetroFsmState build() {
        // Looked up here rather than in the setter, so the id in force is the last one set.
        QuanetroInclusion inclusion = inclusionInference.apply(initialGeolocationId);
        // For example, a time override followed by a distance override gives base → time-adjusted
        // → distance-adjusted; the calc strategy is then derived from this final inclusion.
        for (QuanetroInclusionOverride override : inclusionOverrides) {
            inclusion = override.apply(inclusion);
        }
        // Explanations start empty, the tracker is new and the total is zero; options and static
        // options are copied and wrapped as unmodifiable, so later setter calls on this builder do
        // not change a state already built; isFinal and seekIdle start false.
        final QuanetroFsmState initial = new QuanetroFsmStateImpl(
                Collections.<ExplanationItem>emptyList(),
                new QuanetroTracker(),
                inclusion,
                QuanetroInclusionCalcStrategy.of(inclusion),
                BigDecimal.ZERO,
                submissionBaseCost,
                submissionPathCost,
                transferFinal,
                transferThrough,
                dispatcherCorrection,
                driverCorrection,
                bonus,
                discount,
                modifier,
                idleBeforeSeat,
                costThresholdInference.apply(initialGeolocationId),
                Collections.unmodifiableSet(new HashSet<>(options)),
                Collections.unmodifiableList(new ArrayList<>(staticOptions)),
                initialGeolocationId,
                additionalAddresses,
                false,
                false,
                !inclusionOverrides.isEmpty()
        );
        // Whatever the machine returns for the empty input becomes the built state.
        return fsm.apply(initial, EmptyInput.getInstance());
    }
}
