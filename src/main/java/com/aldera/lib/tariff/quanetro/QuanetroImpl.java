/*
 * Applies tariff edits and track data to a QuanetroFsmState by building a changed copy of the
 * state and running it through the shared fsm. Each field edit copies every getter of the old
 * state into a new QuanetroFsmStateImpl, replaces one value, and then applies EmptyInput so the
 * machine recomputes without any new track. Track methods instead feed built-in track inputs
 * straight into the machine. updateTrack rebuilds the state from a whole tracker: it picks the
 * inclusion, resets explanations and tracker, replays every track input in order, and ends with
 * one EmptyInput. A fixed-cost variant is built once, on first request, from this instance's fsm
 * and geolocation id.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsm;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.QuanetroInclusionCalcStrategy;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackDataInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackIdleInput;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Quanetro over a state machine: every operation takes a state and returns a new one, leaving the
 * input state untouched, so callers must keep the returned value.
 */
final class QuanetroImpl implements Quanetro {
    /**
     * Every state change in this class goes through this machine, and the fixed-cost variant is
     * built from its fixedCostQuanetroFsm().
     */
    private final QuanetroFsm fsm;
    /**
     * Only handed to the initial-state builder; none of the edit methods here read it.
     */
    private final Function<Long, Option<BigDecimal>> costThresholdInference;
    /**
     * Passed unchanged both to the initial-state builder and to the fixed-cost variant.
     */
    private final long mainGeolocationId;
    /**
     * Read by updateTrack to choose an inclusion from a geolocation id when the state has no
     * inclusion overrides, and handed to the initial-state builder.
     */
    private final Function<Long, QuanetroInclusion> inclusionInference;
    /**
     * Stays null until the first fixedCostQuanetro call; it is written only inside
     * synchronized(this).
     */
    private Quanetro fixedCostAgent;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public QuanetroImpl(
            final Function<Long, QuanetroInclusion> inclusionInference,
            final Function<Long, Option<BigDecimal>> costThresholdInference,
            final QuanetroFsm fsm,
            final long mainGeolocationId
    ) {
        this.inclusionInference = inclusionInference;
        this.fsm = fsm;
        this.mainGeolocationId = mainGeolocationId;
        this.costThresholdInference = costThresholdInference;
    }

    /**
     * Double-checked lazy creation of the fixed-cost quanetro; the field is not volatile, so the
     * unsynchronized first read is not guaranteed to see a fully built instance from another
     * thread.
     */
    private Quanetro getOrCreateFixedCostAgent() {
        if (this.fixedCostAgent == null) {
            synchronized (this) {
                if (this.fixedCostAgent == null) {
                    // The variant always infers a zero inclusion and looks thresholds up in an
                    // empty map, so no geolocation id finds a threshold entry.
                    this.fixedCostAgent = new QuanetroImpl(
                            new QuanetroBuilder.ZeroInclusionInference(),
                            Functions.wrapMapAsFunction(Collections.emptyMap()),
                            this.fsm.fixedCostQuanetroFsm(),
                            this.mainGeolocationId
                    );
                }
            }
        }
        return this.fixedCostAgent;
    }

    /**
     * Copies all 23 constructor arguments from the old state and replaces only the
     * additional-address count. The arguments are positional, so adding a state field means
     * updating every copy in this class in the same order.
     */
    private QuanetroFsmState updateAdditionalAddressCount(
            final QuanetroFsmState state,
            final int count
    ) {
        // EmptyInput lets the machine react to the changed value without tracking any distance or
        // time.
        return fsm.apply(
                new QuanetroFsmStateImpl(
                        state.getExplanations(),
                        state.getTracker(),
                        state.getInclusion(),
                        state.getInclusionCalcStrategy(),
                        state.getTotalAmount(),
                        state.getSubmissionBaseCost(),
                        state.getSubmissionPathCost(),
                        state.getTransferFinal(),
                        state.getTransferThrough(),
                        state.getDispatcherCorrection(),
                        state.getDriverCorrection(),
                        state.getBonus(),
                        state.getDiscount(),
                        state.getModifier(),
                        state.getIdleBeforeSeat(),
                        state.getCostThreshold(),
                        state.getOptions(),
                        state.getStaticOptions(),
                        state.getInitialGeolocationId(),
                        count,
                        state.isFinal(),
                        state.seekIdle(),
                        state.isHasInclusionOverrides()
                ),
                EmptyInput.getInstance()
        );
    }

    /**
     * Like updateAdditionalAddressCount, but replaces the option set. Callers pass a freshly built
     * HashSet, so the unmodifiable view is the only reference to it that gets stored.
     */
    private QuanetroFsmState updateOptions(
            final QuanetroFsmState state,
            final Set<Long> updatedOptions
    ) {
        return fsm.apply(
                new QuanetroFsmStateImpl(
                        state.getExplanations(),
                        state.getTracker(),
                        state.getInclusion(),
                        state.getInclusionCalcStrategy(),
                        state.getTotalAmount(),
                        state.getSubmissionBaseCost(),
                        state.getSubmissionPathCost(),
                        state.getTransferFinal(),
                        state.getTransferThrough(),
                        state.getDispatcherCorrection(),
                        state.getDriverCorrection(),
                        state.getBonus(),
                        state.getDiscount(),
                        state.getModifier(),
                        state.getIdleBeforeSeat(),
                        state.getCostThreshold(),
                        Collections.unmodifiableSet(updatedOptions),
                        state.getStaticOptions(),
                        state.getInitialGeolocationId(),
                        state.getAdditionalAddresses(),
                        state.isFinal(),
                        state.seekIdle(),
                        state.isHasInclusionOverrides()
                ),
                EmptyInput.getInstance()
        );
    }

    @Override
    public QuanetroFsmState addAdditionalAddress(final QuanetroFsmState state) {
        // No upper bound is checked, and at Integer.MAX_VALUE the int sum wraps to
        // Integer.MIN_VALUE.
        return updateAdditionalAddressCount(state, state.getAdditionalAddresses() + 1);
    }

    @Override
    public QuanetroFsmState addOption(final QuanetroFsmState state, final long optionId) {
        // The state's set is copied so that adding to it never changes the old state.
        final HashSet<Long> updatedOptions = new HashSet<>();
        updatedOptions.addAll(state.getOptions());
        // Set.add returns false for an id that is already present; for example, with options {3},
        // adding 3 returns the same state instance and the machine does not run.
        if (updatedOptions.add(optionId)) {
            return updateOptions(state, updatedOptions);
        } else {
            return state;
        }
    }

    @Override
    public Quanetro fixedCostQuanetro() {
        // After the first call, every call returns the same instance.
        return getOrCreateFixedCostAgent();
    }

    @Override
    public QuanetroFsmStateBuilder newInitialStateBuilder() {
        // Each call returns a new builder; initial states start from there, not from this class.
        return new QuanetroFsmStateBuilderImpl(
                mainGeolocationId,
                inclusionInference,
                costThresholdInference,
                fsm
        );
    }

    @Override
    public QuanetroFsmState removeAdditionalAddress(final QuanetroFsmState state) {
        // For example, a count of 2 becomes 1 and is applied, while a count of 0 becomes -1 and
        // the state comes back unchanged.
        final int count = state.getAdditionalAddresses() - 1;
        if (count >= 0) {
            return updateAdditionalAddressCount(state, count);
        }
        return state;
    }

    @Override
    public QuanetroFsmState removeDriverCorrection(final QuanetroFsmState state) {
        // Zero stands for "no correction" and still goes through the full copy-and-apply path, so
        // the machine recomputes.
        return updateDriverCorrection(state, BigDecimal.ZERO);
    }

    @Override
    public QuanetroFsmState removeOption(final QuanetroFsmState state, final long optionId) {
        final HashSet<Long> updatedOptions = new HashSet<>();
        updatedOptions.addAll(state.getOptions());
        // Removing an id that is not present returns the same state instance without running the
        // machine.
        if (updatedOptions.remove(optionId)) {
            return updateOptions(state, updatedOptions);
        } else {
            return state;
        }
    }

    @Override
    public QuanetroFsmState trackDistanceAndTime(
            final QuanetroFsmState state,
            final long distanceMeters,
            final long basePeriod,
            final long surplusPeriod,
            final long idlePeriod
    ) {
        // Delegates to the six-argument overload with an initial distance of 0.
        return trackDistanceAndTime(
                state,
                0,
                distanceMeters,
                basePeriod,
                surplusPeriod,
                idlePeriod
        );
    }

    @Override
    public QuanetroFsmState trackIdle(final QuanetroFsmState state, final long idlePeriod) {
        // A zero or negative period returns the same state instance without running the machine.
        if (idlePeriod > 0) {
            return fsm.apply(state, BuiltInTrackIdleInput.create(idlePeriod));
        } else {
            return state;
        }
    }

    @Override
    public QuanetroFsmState updateDriverCorrection(
            final QuanetroFsmState state,
            final BigDecimal updatedDriverCorrection
    ) {
        // The value is stored exactly as passed, in the driver-correction position.
        return fsm.apply(
                new QuanetroFsmStateImpl(
                        state.getExplanations(),
                        state.getTracker(),
                        state.getInclusion(),
                        state.getInclusionCalcStrategy(),
                        state.getTotalAmount(),
                        state.getSubmissionBaseCost(),
                        state.getSubmissionPathCost(),
                        state.getTransferFinal(),
                        state.getTransferThrough(),
                        state.getDispatcherCorrection(),
                        updatedDriverCorrection,
                        state.getBonus(),
                        state.getDiscount(),
                        state.getModifier(),
                        state.getIdleBeforeSeat(),
                        state.getCostThreshold(),
                        state.getOptions(),
                        state.getStaticOptions(),
                        state.getInitialGeolocationId(),
                        state.getAdditionalAddresses(),
                        state.isFinal(),
                        state.seekIdle(),
                        state.isHasInclusionOverrides()
                ),
                EmptyInput.getInstance()
        );
    }

    @Override
    public QuanetroFsmState updateFinalTransfer(
            final QuanetroFsmState state,
            final BigDecimal finalTransfer
    ) {
        // finalTransfer goes through Objects.requireNotNull, with a message, before the new state
        // is built.
        return fsm.apply(
                new QuanetroFsmStateImpl(
                        state.getExplanations(),
                        state.getTracker(),
                        state.getInclusion(),
                        state.getInclusionCalcStrategy(),
                        state.getTotalAmount(),
                        state.getSubmissionBaseCost(),
                        state.getSubmissionPathCost(),
                        Objects.requireNotNull(finalTransfer, "Final transfer value can not be null"),
                        state.getTransferThrough(),
                        state.getDispatcherCorrection(),
                        state.getDriverCorrection(),
                        state.getBonus(),
                        state.getDiscount(),
                        state.getModifier(),
                        state.getIdleBeforeSeat(),
                        state.getCostThreshold(),
                        state.getOptions(),
                        state.getStaticOptions(),
                        state.getInitialGeolocationId(),
                        state.getAdditionalAddresses(),
                        state.isFinal(),
                        state.seekIdle(),
                        state.isHasInclusionOverrides()
                ),
                EmptyInput.getInstance()
        );
    }

    @Override
    public QuanetroFsmState updateTrack(
            final QuanetroFsmState state,
            final QuanetroTracker trackData
    ) {
        // The first geolocation id in the track wins; if the track has none, the state's initial
        // id is kept. Either way it becomes the new state's initial geolocation id.
        final Long maybeId = trackData.findFirstGeolocationId().getOrElse(state.getInitialGeolocationId());

        // With overrides the state's inclusion is kept as is; otherwise it is inferred again from
        // the chosen id, so a track starting in a different place can change the inclusion.
        final QuanetroInclusion inclosure = state.isHasInclusionOverrides() ?
                state.getInclusion() :
                inclusionInference.apply(maybeId);

        // The calculation strategy is always derived from the inclusion chosen just above, so the
        // two stay consistent.
        final QuanetroInclusionCalcStrategy calcStrategy = QuanetroInclusionCalcStrategy.of(inclosure);

        // Explanations start empty and the tracker starts new, while amounts, corrections, options
        // and flags carry over, so replaying a whole track does not add to the old tracker.
        final QuanetroFsmState startupState = new QuanetroFsmStateImpl(
                Collections.emptyList(),
                new QuanetroTracker(),
                inclosure,
                calcStrategy,
                state.getTotalAmount(),
                state.getSubmissionBaseCost(),
                state.getSubmissionPathCost(),
                state.getTransferFinal(),
                state.getTransferThrough(),
                state.getDispatcherCorrection(),
                state.getDriverCorrection(),
                state.getBonus(),
                state.getDiscount(),
                state.getModifier(),
                state.getIdleBeforeSeat(),
                state.getCostThreshold(),
                state.getOptions(),
                state.getStaticOptions(),
                maybeId,
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle(),
                state.isHasInclusionOverrides()
        );

        QuanetroFsmState accumulator = startupState;

        // Inputs are applied in the tracker's iteration order, and each result feeds the next
        // input.
        for (TrackInput aTrackData : trackData) {
            accumulator = fsm.apply(accumulator, aTrackData);
        }

        // Runs even when the tracker has no inputs, so the startup state always passes through the
        // machine at least once.
        return fsm.apply(accumulator, EmptyInput.getInstance());
    }

    @Override
    public QuanetroFsmState trackDistanceAndTime(
            final QuanetroFsmState state,
            final long initDistanceMeters,
            final long distanceMeters,
            final long basePeriod,
            final long surplusPeriod,
            final long idlePeriod
    ) {
        final TrackInput trackData = BuiltInTrackDataInput.create(
                initDistanceMeters,
                distanceMeters,
                basePeriod,
                surplusPeriod,
                idlePeriod
        );
        // An input that reports itself empty returns the same state instance without running the
        // machine.
        if (trackData.isEmpty()) {
            return state;
        }
        return fsm.apply(state, trackData);
    }
}
