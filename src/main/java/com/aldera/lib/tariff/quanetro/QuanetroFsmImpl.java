/*
 * Prices a trip as a chain of immutable states: apply feeds one track input through the state's
 * inclusion and tracker, then rebuilds the full cost breakdown from scratch with a one-shot
 * ExplanationCalculator. The calculator collects explanation items in a fixed order: submission
 * costs, travel, options, modifier, static options, discount and bonus, then rounding. Each
 * running value it uses is a fold over the items added so far, so that order changes the numbers.
 * The outer class holds the per-geozone distance and time tables, the option table and the cost
 * functions, and the inner calculator reads them.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTimeTrackInput;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.QuanetroFsm;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.QuanetroInclusionCalcStrategy;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.builtin.ExplanationOfOptionItem;
import com.aldera.lib.tariff.builtin.ExplanationOfSimpleItem;
import com.aldera.lib.tariff.builtin.ExplanationOfStaticOptionItem;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Iterators;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;
import com.aldera.lib.tariff.util.CostPerUnitFunction;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.math.BigDecimal.ONE;
import static java.math.BigDecimal.ZERO;

final class QuanetroFsmImpl implements QuanetroFsm, Serializable {

    /**
     * Turns the number of additional addresses into an (amount, multiplier) pair for the
     * ADD_ADDRESS_COST item.
     */
    private final Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> additionalAddressCost;
    /**
     * Applied to the final unrounded value; the gap between its result and the input becomes the
     * ROUNDING_AMOUNT item.
     */
    private final Function<BigDecimal, BigDecimal> roundCost;
    /**
     * Maps the summed idle duration of a trip to an (amount, multiplier) pair.
     */
    private final Function<Long, Tuple<BigDecimal, BigDecimal>> idleCost;
    /**
     * Keyed by geolocation id; each function takes the distance already accounted in that zone and
     * the newly accounted distance. A zone with no entry costs zero.
     */
    private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable;
    /**
     * Same shape as distTable, but fed with accumulated and newly accounted durations.
     */
    private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeTable;
    /**
     * Keyed by option id; ids not found here are skipped when options are priced.
     */
    private final Map<Long, QuanetroOption> optionTable;

    public QuanetroFsmImpl(Function<BigDecimal, BigDecimal> roundCost,
                            Function<Long, Tuple<BigDecimal, BigDecimal>> idleCost,
                            Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable,
                            Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeTable,
                            Map<Long, QuanetroOption> optionTable,
                            Map<Long, QuanetroOption> orderOptions,
                            Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> additionalAddressCost) {
        this.additionalAddressCost = additionalAddressCost;
        this.roundCost = roundCost;
        this.idleCost = idleCost;
        this.distTable = distTable;
        this.timeTable = timeTable;
        this.optionTable = optionTable;
    }

    /**
     * The previous tuple holds (duration, distance) accumulated for this zone, so its second
     * element is the distance base; with no history the base is 0. The item is returned even when
     * the amount is zero, unlike addSimple.
     */
    private ExplanationItem accountDistance(Long geolocationId, Tuple<Long, Long> prev, Long curr) {
        final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> dist = distTable.get(geolocationId);
        final Tuple<BigDecimal, BigDecimal> eval =  dist == null
                ? Tuple.create(BigDecimal.ZERO, BigDecimal.ZERO)
                : dist.apply(prev == null ? 0L : prev.two, curr);

        return new ExplanationOfGeoFencedItem(geolocationId, eval.one, eval.two, ItemType.TRAVEL_DISTANCE_UNIT_COST);
    }

    private ExplanationItem accountIdle(long total) {
        final Tuple<BigDecimal, BigDecimal> tup = idleCost.apply(total);
        return new ExplanationOfSimpleItem(tup.one, tup.two, ItemType.TRAVEL_IDLE_UNIT_COST);
    }

    /**
     * Mirror of accountDistance that reads the first element of the previous tuple, the
     * accumulated duration, as its base.
     */
    private ExplanationItem accountTime(Long geolocationId, Tuple<Long, Long> prev, Long curr) {
        final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> time = timeTable.get(geolocationId);
        final Tuple<BigDecimal, BigDecimal> eval = time == null
                ? Tuple.create(BigDecimal.ZERO, BigDecimal.ZERO)
                : time.apply(prev == null ? 0L : prev.one, curr);

        return new ExplanationOfGeoFencedItem(geolocationId, eval.one, eval.two, ItemType.TRAVEL_TIME_UNIT_COST);
    }

    /**
     * Uses compareTo so a zero of any scale, such as 0.00, is treated as zero and produces no
     * item.
     */
    private static void addSimple(List<ExplanationItem> exp, BigDecimal amount, BigDecimal mult, ItemType type) {
        if (amount.compareTo(BigDecimal.ZERO) != 0) {
            exp.add(new ExplanationOfSimpleItem(amount, mult, type));
        }
    }

    /**
     * An empty option adds nothing; a defined one goes through the zero check above.
     */
    private static void addSimple(List<ExplanationItem> exp, Option<Tuple<BigDecimal, BigDecimal>> option, ItemType type) {
        if (option.isDefined()) {
            final Tuple<BigDecimal, BigDecimal> tup = option.get();
            addSimple(exp, tup.one, tup.two, type);
        }
    }

    /**
     * Returns a machine that keeps rounding and idle pricing but has empty distance, time and
     * option tables and a zero address cost. Travel items then evaluate to zero and every option
     * id is skipped.
     */
    @Override
    public QuanetroFsm fixedCostQuanetroFsm() {
        Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable = Collections.emptyMap();
        Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeTable = Collections.emptyMap();
        Map<Long, QuanetroOption> options = Collections.emptyMap();
        return new QuanetroFsmImpl(roundCost, idleCost, distTable, timeTable, options, options, CostPerUnitFunction.ZERO);
    }

    @Override
    public QuanetroFsmState apply(QuanetroFsmState state, TrackInput input) {
        QuanetroInclusion inclusion = state.getInclusion();
        Tuple<QuanetroInclusion, List<TrackInput>> rest;
        List<TrackInput> inputs;
        // With no inclusion left, the first input of an empty tracker is preceded by an
        // end-of-inclusion marker, so travel is charged from the very first track point. Later
        // inputs pass through alone, since the marker is already recorded.
        if (inclusion.isEmpty()) {
            inputs = state.getTracker().isEmpty()
                    ? Arrays.asList(EndOfInclusionTrackInput.getInstance(), input)
                    : Collections.singletonList(input);
        } else {
            // The inclusion consumes the input and returns its own next state along with the
            // inputs that the tracker must see, which may be more or fewer than the one given.
            rest = inclusion.apply(input);
            inclusion = rest.one;
            inputs = rest.two;
        }

        QuanetroTracker tracker = state.getTracker();
        // Inputs are applied in list order, and each result replaces the tracker, so the marker
        // above reaches it before the real input.
        for (TrackInput t : inputs) {
            tracker = tracker.apply(t);
        }

        // A fresh calculator is needed for every call because a calculator refuses a second
        // computation.
        QuanetroFsmImpl.ExplanationCalculator explanationCalculator =
                new QuanetroFsmImpl.ExplanationCalculator(state.getInclusionCalcStrategy());
        BigDecimal basicCost = explanationCalculator.computeBasic(tracker, state);

        Option<BigDecimal> thresholdOption = state.getCostThreshold();
        // With a threshold, a second calculator prices the trip using the threshold as its base
        // instead of submission and travel. Its result wins only when strictly greater. For
        // example, a basic cost of 80 against a threshold cost of 100 yields 100 and the threshold
        // explanations; a tie keeps the basic ones.
        if (thresholdOption.isDefined()) {
            BigDecimal threshold = thresholdOption.get();
            QuanetroFsmImpl.ExplanationCalculator thresholdExplanationCalculator =
                    new QuanetroFsmImpl.ExplanationCalculator(state.getInclusionCalcStrategy());
            BigDecimal thresholdCost = thresholdExplanationCalculator.computeOnThreshold(state, threshold);
            if (thresholdCost.compareTo(basicCost) > 0) {
                // Everything except explanations, tracker, inclusion and cost is copied unchanged
                // from the incoming state.
                return new QuanetroFsmStateImpl(
                        thresholdExplanationCalculator.getExplanations(),
                        tracker,
                        inclusion,
                        state.getInclusionCalcStrategy(),
                        thresholdCost,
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
                        state.getAdditionalAddresses(),
                        state.isFinal(),
                        state.seekIdle(),
                        state.isHasInclusionOverrides()
                );
            }
        }

        return new QuanetroFsmStateImpl(
                explanationCalculator.getExplanations(),
                tracker,
                inclusion,
                state.getInclusionCalcStrategy(),
                basicCost,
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
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle(),
                state.isHasInclusionOverrides()
        );
    }

    /**
     * Non-static so it can reach the outer tables and cost functions. It accumulates items in a
     * list that also serves as its running total, and can be used for exactly one computeBasic or
     * computeOnThreshold call.
     */
    public class ExplanationCalculator {

        private final List<ExplanationItem> explanations = new ArrayList<>();
        private final QuanetroInclusionCalcStrategy inclusionCalcStrategy;
        /**
         * Set at the end of either compute method; checkNoComputed reads it to reject a second
         * run.
         */
        private boolean computed = false;

        public ExplanationCalculator(QuanetroInclusionCalcStrategy inclusionCalcStrategy) {
            this.inclusionCalcStrategy = inclusionCalcStrategy;
        }

        /**
         * Fixed submission amounts get multiplier one, and zero amounts are dropped. The
         * idle-before-seat and address items carry their own multipliers.
         */
        private void accountSubmission(final QuanetroFsmState state) {
            final BigDecimal one = BigDecimal.ONE;
            addSimple(explanations, state.getSubmissionBaseCost(), one, ItemType.BASECOST_STATIC);
            addSimple(explanations, state.getSubmissionPathCost(), one, ItemType.BASECOST_DYNAMIC);
            addSimple(explanations, state.getDispatcherCorrection(), one, ItemType.CORRECTION_BY_DISPATCHER);
            addSimple(explanations, state.getDriverCorrection(), one, ItemType.CORRECTION_BY_DRIVER);
            addSimple(explanations, state.getTransferFinal(), one, ItemType.TRANSFER_FINAL);
            addSimple(explanations, state.getTransferThrough(), one, ItemType.TRANSFER_THROUGH);
            addSimple(explanations, state.getIdleBeforeSeat(), ItemType.IDLE_BEFORE_SEAT_COST);
            final Tuple<BigDecimal, BigDecimal> addressCost =
                    additionalAddressCost.apply(new BigDecimal(state.getAdditionalAddresses()));
            addSimple(explanations, addressCost.one, addressCost.two, ItemType.ADD_ADDRESS_COST);
        }

        private void checkNoComputed() {
            if (computed) {
                throw new IllegalStateException("Already computed");
            }
        }

        /**
         * Evaluates the modifier against the given base and records it even when zero, returning
         * zero if no modifier is set so callers can always add the result.
         */
        private BigDecimal computeModifiers(final QuanetroFsmState state, final BigDecimal value) {
            BigDecimal modifierAgg = ZERO;
            Option<Value> modifierOption = state.getModifier();
            if (modifierOption.isDefined()) {
                BigDecimal m  = modifierOption.get().apply(value);
                explanations.add(new ExplanationOfSimpleItem(m, ONE, ItemType.MODIFIER));
                modifierAgg = m;
            }
            return modifierAgg;
        }

        /**
         * The discount base is the pre-option value plus options and modifier, so static options
         * are not discounted. A discount at or above that base is capped: a base of 100 with a
         * computed discount of 120 records -100.
         */
        private void computeNegativeExplanations(final QuanetroFsmState state, final BigDecimal sub, final BigDecimal options, final BigDecimal modifiers) {
            Option<Value> discountOption = state.getDiscount();
            if (discountOption.isDefined()) {
                final BigDecimal subForDiscount = sub.add(options, Defaults.mathContext).add(modifiers, Defaults.mathContext);
                BigDecimal disc = discountOption.get().apply(subForDiscount);
                // the discount never exceeds the discounted amount
                disc = subForDiscount.compareTo(disc) > 0 ? disc.negate() : subForDiscount.negate();
                explanations.add(new ExplanationOfSimpleItem(disc, ONE, ItemType.DISCOUNT));
            }
            Option<BigDecimal> bonusOption = state.getBonus();
            // The bonus is recorded as a negative amount exactly as given, without the cap used
            // for the discount.
            if (bonusOption.isDefined()) {
                BigDecimal bonus = bonusOption.get().negate();
                explanations.add(new ExplanationOfSimpleItem(bonus, ONE, ItemType.BONUS));
            }
        }

        /**
         * Every option is evaluated against the same base value, not against a total that includes
         * earlier options. The sum is returned for the discount base.
         */
        private BigDecimal computeOptions(final QuanetroFsmState state, final BigDecimal value) {
            BigDecimal optionAgg = ZERO;
            for (Long oid : state.getOptions()) {
                final QuanetroOption option = optionTable.get(oid);
                if (option != null) {
                    BigDecimal o = option.getValue().apply(value);
                    optionAgg = optionAgg.add(o, Defaults.mathContext);
                    explanations.add(new ExplanationOfOptionItem(o, ONE, oid, option.getName()));
                }
            }
            return optionAgg;
        }

        private void computeStaticOptions(final QuanetroFsmState state) {
            for (ITariffStaticOption option : state.getStaticOptions()) {
                // A "percent" amount is applied to computeValue at this moment. That value already
                // includes options, the modifier and any static options earlier in this loop, so
                // their order affects the result. Any other type contributes its fixed factor
                // directly.
                BigDecimal amount = option.getVariableAmount().getType().equals("percent")
                        ? new ValuePercent(option.getVariableAmount().getValue()).apply(computeValue())
                        : new ValueFixed(option.getVariableAmount().getValue()).getFactor();

                explanations.add(
                        new ExplanationOfStaticOptionItem(amount, ONE, option.getOptionId(), option.getName()));
            }
        }

        private void computeTravelExplanations(final QuanetroTracker tracker, final boolean seekIdle) {
            // Only DIFFERENTIAL selects the split-marker path; every other strategy value,
            // including null, gets the linear path.
            if (QuanetroInclusionCalcStrategy.DIFFERENTIAL.equals(inclusionCalcStrategy)) {
                this.computeTravelExplanationsDiff(tracker, seekIdle);
            } else {
                this.computeTravelExplanationsLinear(tracker, seekIdle);
            }
        }

        /**
         * Distance and time inclusions end independently, at their own markers. Accounting starts
         * for each dimension only after its marker. The per-zone history accumulates only what was
         * actually accounted, since dist and duration stay 0 while that dimension is still
         * included.
         */
        private void computeTravelExplanationsDiff(final QuanetroTracker tracker, final boolean seekIdle) {
            final Map<Long, Tuple<Long, Long>> prev = new HashMap<>();
            long idleTotal = 0L;
            boolean inc = true;
            boolean time = true;
            for (TrackInput u : tracker.compacted()) {
                if (u instanceof EndOfInclusionTrackInput) {
                    inc = false;
                } else if (u instanceof EndOfInclusionTimeTrackInput) {
                    time = false;
                } else if (u instanceof TrackIdleInput && (time == false || seekIdle == true)) {
                    idleTotal += ((TrackIdleInput)u).getDurationTotal();
                } else if (u instanceof TrackDataInput) {
                    final TrackDataInput trdta = (TrackDataInput) u;
                    final Long geozone = trdta.getGeolocationId();
                    final Tuple<Long, Long> p = prev.get(geozone);
                    long dist = 0L;
                    long duration = 0L;
                    if (inc == false) {
                        dist = trdta.getDistanceTotal();
                        explanations.add(accountDistance(geozone, p, trdta.getDistanceAccounted()));
                    }
                    if (time == false) {
                        duration = trdta.getDurationTotal();
                        explanations.add(accountTime(geozone, p, trdta.getDurationAccounted()));
                    }
                    // For example, zone 7 first seen after both markers with distanceTotal 500 and
                    // durationTotal 60 stores (60, 500). The next point in zone 7 then prices
                    // distance from a base of 500.
                    final Tuple<Long, Long> next = p == null
                            ? Tuple.create(duration, dist)
                            : Tuple.create(p.one + duration, p.two + dist);
                    prev.put(geozone, next);
                }
            }
            // The idle item is added even when no idle time was counted.
            explanations.add(accountIdle(idleTotal));
        }

        /**
         * A single end-of-inclusion marker releases distance and time together, and the time-only
         * marker has no branch here. Before the marker, data points leave no trace in the per-zone
         * history.
         */
        private void computeTravelExplanationsLinear(final QuanetroTracker tracker, final boolean seekIdle) {
            final Map<Long, Tuple<Long, Long>> prev = new HashMap<>();
            long idleTotal = 0L;
            boolean inc = true;
            for (TrackInput u : tracker.compacted()) {
                if (u instanceof EndOfInclusionTrackInput) {
                    inc = false;
                } else if (u instanceof TrackIdleInput && (inc == false || seekIdle == true)) {
                    idleTotal += ((TrackIdleInput)u).getDurationTotal();
                } else if (u instanceof TrackDataInput) {
                    if (inc == false) {
                        final TrackDataInput trdta = (TrackDataInput) u;
                        final Long geozone = trdta.getGeolocationId();
                        final Tuple<Long, Long> p = prev.get(geozone);
                        explanations.add(accountDistance(geozone, p, trdta.getDistanceAccounted()));
                        explanations.add(accountTime(geozone, p, trdta.getDurationAccounted()));
                        Tuple<Long, Long> next;
                        if (p == null) {
                            next = Tuple.create(trdta.getDurationTotal(), trdta.getDistanceTotal());
                        } else {
                            final long duration = p.one + trdta.getDurationTotal();
                            final long dist = p.two + trdta.getDistanceTotal();
                            next = Tuple.create(duration, dist);
                        }
                        prev.put(geozone, next);
                    }
                }
            }
            explanations.add(accountIdle(idleTotal));
        }

        /**
         * value0 is taken after submission and travel, so options and the modifier see only those.
         * The second computeValue then includes everything added since, and the rounding item
         * makes up the difference. For example, a value of 123.40 rounded to 124 adds 0.60, while
         * no item is added when rounding changes nothing.
         */
        public BigDecimal computeBasic(QuanetroTracker tracker, QuanetroFsmState state) {
            checkNoComputed();

            accountSubmission(state);
            computeTravelExplanations(tracker, state.seekIdle());

            final BigDecimal value0 = computeValue();
            final BigDecimal options = computeOptions(state, value0);
            final BigDecimal modifiers = computeModifiers(state, value0);
            computeStaticOptions(state);
            computeNegativeExplanations(state, value0, options, modifiers);

            final BigDecimal value = computeValue();
            final BigDecimal costAfterRounding = roundCost.apply(value);
            // Writes straight into the live list that getExplanations returns.
            addSimple(getExplanations(), costAfterRounding.subtract(value, Defaults.mathContext), BigDecimal.ONE, ItemType.ROUNDING_AMOUNT);

            this.computed = true;

            return costAfterRounding;
        }

        /**
         * The threshold item stands in for submission and travel as the base. Options, modifier,
         * static options, discount, bonus and rounding are then applied exactly as in
         * computeBasic.
         */
        public BigDecimal computeOnThreshold(final QuanetroFsmState state, final BigDecimal threshold) {

            checkNoComputed();

            explanations.add(new ExplanationOfSimpleItem(threshold, BigDecimal.ONE, ItemType.AMOUNT_THRESHOLD));

            final BigDecimal value0 = threshold;
            final BigDecimal options = computeOptions(state, value0);
            final BigDecimal modifiers = computeModifiers(state, value0);
            computeStaticOptions(state);
            computeNegativeExplanations(state, value0, options, modifiers);

            final BigDecimal value = computeValue();
            final BigDecimal costAfterRounding = roundCost.apply(value);
            addSimple(getExplanations(), costAfterRounding.subtract(value, Defaults.mathContext), BigDecimal.ONE, ItemType.ROUNDING_AMOUNT);

            this.computed = true;

            return costAfterRounding;
        }

        /**
         * Folds every item recorded so far with the shared explanation collector, so the result
         * depends on the point in the sequence where it is called.
         */
        public BigDecimal computeValue() {
            return Iterators.fold(explanations.iterator(), ZERO, Defaults.Collectors.explanationValue);
        }

        /**
         * Returns the internal list itself; callers that add to it change later computeValue
         * results.
         */
        public List<ExplanationItem> getExplanations() {
            return explanations;
        }

    }
}
