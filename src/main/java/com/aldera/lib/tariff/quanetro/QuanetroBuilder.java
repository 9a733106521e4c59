/*
 * Turns a tariff into a quanetro in two phases. Setters fill maps keyed by geolocation id, storing
 * included distance and time in metres and milliseconds, and replace the general settings. build
 * turns the interval lists into cost functions that read raw track units through a conversion and
 * a rounding. It hands them, with the options and the idle and address costs, to QuanetroFsmImpl,
 * and wraps that machine in QuanetroImpl together with the inclusion inference, cost thresholds
 * and main geolocation. setMainGeolocationId must come before build, and the builder stays usable
 * after it.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsm;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.Rounding;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.CostPerUnitFunction;
import com.aldera.lib.tariff.util.Objects;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects a tariff's settings per geolocation (inclusions, distance and time cost intervals, cost
 * threshold) and its general ones (roundings, idle and additional-address cost, options), then
 * builds the quanetro. Tariff distances are kilometres and durations minutes; the track gives
 * metres and milliseconds.
 */
public class QuanetroBuilder {

    /**
     * Scale factors for included amounts, which are kept in track units: kilometres times 1000 are
     * metres, minutes times 60000 are milliseconds.
     */
    private static final BigDecimal KILOMETER_METERS = new BigDecimal(1000);
    private static final BigDecimal MINUTE_MILLIS = new BigDecimal(60000);

    /**
     * Empty until setMainGeolocationId; build checks this first and throws IllegalStateException
     * while it is empty.
     */
    private Option<Long> mainGeolocationId = Option.none();

    /**
     * Zero until set, as is idleCost.
     */
    private BigDecimal additionalAddressCost = BigDecimal.ZERO;
    private BigDecimal idleCost = BigDecimal.ZERO;
    /**
     * Identity until the matching setter runs, so a tariff without rounding settings prices exact
     * values.
     */
    private Function<BigDecimal, BigDecimal> distanceRounding = Functions.identity();
    private Function<BigDecimal, BigDecimal> timeRounding = Functions.identity();
    private Function<BigDecimal, BigDecimal> costRounding = Functions.identity();

    /**
     * Per-geolocation settings keyed by geolocation id. A second call for the same id replaces the
     * entry, except in the interval maps, whose lists grow.
     */
    private final Map<Long, Long> distanceIncluded = new HashMap<>();
    private final Map<Long, Long> timeIncluded = new HashMap<>();
    /**
     * A geolocation missing here counts as false in InclusionInference.
     */
    private final Map<Long, Boolean> exhaustIncluded = new HashMap<>();
    private final Map<Long, BigDecimal> costThresholds = new HashMap<>();
    private final Map<Long, List<Tuple<BigDecimal, BigDecimal>>> distanceCostIntervals = new HashMap<>();
    private final Map<Long, List<Tuple<BigDecimal, BigDecimal>>> timeCostIntervals = new HashMap<>();
    /**
     * Options and static options are separate maps, so the same id may be set in both without one
     * replacing the other.
     */
    private final Map<Long, QuanetroOption> options = new HashMap<>();
    private final Map<Long, QuanetroOption> staticOptions = new HashMap<>();

    /**
     * Gets or creates the geolocation's list, then appends (threshold, cost per unit). Intervals
     * keep the order of the setter calls; nothing here sorts them or removes duplicates.
     */
    private static void updateIntervalMap(final Map<Long, List<Tuple<BigDecimal, BigDecimal>>> geoMap, final long geoId,
                                          final BigDecimal threshold, final BigDecimal costPerUnit) {
        List<Tuple<BigDecimal, BigDecimal>> intervals = geoMap.get(geoId);
        if (intervals == null) {
            intervals = new ArrayList<>();
            geoMap.put(geoId, intervals);
        }
        intervals.add(Tuple.create(
                Objects.requireNotNull(threshold, "Interval start value must be not null"),
                Objects.requireNotNull(costPerUnit, "Amount per unit in given interval must be not null")
        ));
    }

    /**
     * One cost function per geolocation that has intervals, made by
     * IntervalCostFunctionFactory.createRaw with the given conversion; geolocations without
     * intervals get no entry.
     */
    private static Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> toCostFunctions(
            final Map<Long, List<Tuple<BigDecimal, BigDecimal>>> intervals, final Function<Long, BigDecimal> inputConversion) {
        final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> table = new HashMap<>();
        for (Map.Entry<Long, List<Tuple<BigDecimal, BigDecimal>>> entry : intervals.entrySet()) {
            table.put(entry.getKey(), IntervalCostFunctionFactory.createRaw(entry.getValue(), inputConversion));
        }
        return table;
    }

    public Quanetro build() {
        // Checked before anything is assembled, so no partly built quanetro exists on failure.
        if (mainGeolocationId.isEmpty()) {
            throw new IllegalStateException("Main geolocation ID is not specified");
        }
        // Track units to tariff units, then rounding. With distance precision 0.1, 1234 m becomes
        // 1.234 km, 1.234/0.1=12.34 rounds to 12, giving 1.2 km. Time likewise: 90000 ms is 1.5
        // minutes before time rounding.
        final Function<Long, BigDecimal> distanceConversion = Functions.andThen(Defaults.Projection.metersToKilometers, distanceRounding);
        final Function<Long, BigDecimal> timeConversion = Functions.andThen(Defaults.Projection.millisToMinutes, timeRounding);
        // Idle is priced from the same rounded time conversion, so time rounding also applies to
        // idle.
        final CostPerUnitFunction idleCostPerMinute = new CostPerUnitFunction(idleCost);

        // The option and static option maps are copied here, as are the inclusion and threshold
        // maps below, so later setter calls do not reach a built quanetro through them.
        final QuanetroFsm fsm = new QuanetroFsmImpl(
                costRounding,
                new IdleCostFunction(timeConversion, idleCostPerMinute),
                toCostFunctions(distanceCostIntervals, distanceConversion),
                toCostFunctions(timeCostIntervals, timeConversion),
                new HashMap<>(options),
                new HashMap<>(staticOptions),
                new CostPerUnitFunction(additionalAddressCost)
        );
        return new QuanetroImpl(
                new InclusionInference(new HashMap<>(timeIncluded), new HashMap<>(distanceIncluded), new HashMap<>(exhaustIncluded)),
                Functions.wrapMapAsFunction(new HashMap<>(costThresholds)),
                fsm,
                mainGeolocationId.get()
        );
    }

    public QuanetroBuilder setMainGeolocationId(final long mainGeolocationId) {
        this.mainGeolocationId = Option.create(mainGeolocationId);
        return this;
    }

    public QuanetroBuilder setAdditionalAddressCost(final BigDecimal cost) {
        this.additionalAddressCost = Objects.requireNotNull(cost, "Additional address cost can not be null");
        return this;
    }

    /**
     * Cost of a minute of idle.
     */
    public QuanetroBuilder setIdleCost(final BigDecimal cost) {
        this.idleCost = Objects.requireNotNull(cost, "Idle cost can not be null");
        return this;
    }

    /**
     * Precision (kilometres) of the distances that are priced.
     */
    public QuanetroBuilder setDistanceRounding(final BigDecimal precision) {
        // Replaces any earlier rounding. A null, zero or negative precision turns rounding off,
        // because Rounding.byFactor then returns identity.
        this.distanceRounding = Rounding.byFactor(precision);
        return this;
    }

    /**
     * Precision (minutes) of the durations that are priced.
     */
    public QuanetroBuilder setTimeRounding(final BigDecimal precision) {
        this.timeRounding = Rounding.byFactor(precision);
        return this;
    }

    /**
     * Precision of the cost; it is rounded up, or down when roundDown is set.
     */
    public QuanetroBuilder setCostRounding(final BigDecimal precision, final boolean roundDown) {
        // Ceiling or floor to a multiple: precision 10 turns 123 into 130 by default and into 120
        // with roundDown; cost never rounds half up.
        this.costRounding = Rounding.byFactor(precision, roundDown ? RoundingMode.DOWN : RoundingMode.UP);
        return this;
    }

    /**
     * Distance (kilometres) included in the base cost in the geolocation.
     */
    public QuanetroBuilder setDistanceIncluded(final long geolocationId, final BigDecimal distance) {
        // Stored as whole metres: longValue drops fractions, so 2.5 km is 2500 and 0.0005 km is 0.
        // A null distance throws NullPointerException here.
        distanceIncluded.put(geolocationId, distance.multiply(KILOMETER_METERS, Defaults.mathContext).longValue());
        return this;
    }

    /**
     * Time (minutes) included in the base cost in the geolocation.
     */
    public QuanetroBuilder setTimeIncluded(final long geolocationId, final BigDecimal time) {
        // Stored as whole milliseconds: 1.5 minutes is 90000.
        timeIncluded.put(geolocationId, time.multiply(MINUTE_MILLIS, Defaults.mathContext).longValue());
        return this;
    }

    /**
     * From threshold (kilometres) on, a kilometre costs costPerUnit in the geolocation.
     */
    public QuanetroBuilder setDistanceCostInterval(final long geolocationId, final BigDecimal threshold, final BigDecimal costPerUnit) {
        // Thresholds are kilometres and costs are per kilometre, matching distanceConversion,
        // which build gives the cost function.
        updateIntervalMap(distanceCostIntervals, geolocationId, threshold, costPerUnit);
        return this;
    }

    /**
     * From threshold (minutes) on, a minute costs costPerUnit in the geolocation.
     */
    public QuanetroBuilder setTimeCostInterval(final long geolocationId, final BigDecimal threshold, final BigDecimal costPerUnit) {
        updateIntervalMap(timeCostIntervals, geolocationId, threshold, costPerUnit);
        return this;
    }

    /**
     * Whether the included time and distance of the geolocation are used up each on its own
     * (InclusionMixedExhaustive) rather than ending together.
     */
    public QuanetroBuilder setExhaustIncluded(final long geolocationId, final boolean exhaust) {
        // A later call for the same geolocation replaces the flag.
        exhaustIncluded.put(geolocationId, exhaust);
        return this;
    }

    /**
     * The least cost of a ride that starts in the geolocation.
     */
    public QuanetroBuilder setCostThreshold(final long geolocationId, final BigDecimal threshold) {
        // Replaces any earlier threshold of the geolocation.
        costThresholds.put(geolocationId, Objects.requireNotNull(threshold, "Cost threshold can not be null"));
        return this;
    }

    public QuanetroBuilder setOptionCost(final long optionId, final String name, final Value value) {
        // A second call with the same id replaces name and value together.
        options.put(optionId, new QuanetroOption(name, value));
        return this;
    }

    public QuanetroBuilder setStaticOptionCost(final long optionId, final String name, final Value value) {
        staticOptions.put(optionId, new QuanetroOption(name, value));
        return this;
    }

    /**
     * idle (ms) -> (cost, minutes).
     */
    static final class IdleCostFunction implements Function<Long, Tuple<BigDecimal, BigDecimal>>, Serializable {

        private final Function<Long, BigDecimal> conversion;
        private final CostPerUnitFunction costPerUnit;

        IdleCostFunction(final Function<Long, BigDecimal> conversion, final CostPerUnitFunction costPerUnit) {
            this.conversion = conversion;
            this.costPerUnit = costPerUnit;
        }

        @Override
        public Tuple<BigDecimal, BigDecimal> apply(final Long idle) {
            // The milliseconds pass through timeConversion first. With time precision 1, 90000 ms
            // is 1.5 minutes and rounds half up to 2 before costPerUnit prices it.
            return costPerUnit.apply(conversion.apply(idle));
        }
    }

    /**
     * The inclusion of a geolocation from its included time and distance.
     */
    static final class InclusionInference implements Function<Long, QuanetroInclusion>, Serializable {

        private final Map<Long, Long> timeIncluded;
        private final Map<Long, Long> distanceIncluded;
        private final Map<Long, Boolean> exhaustIncluded;

        InclusionInference(final Map<Long, Long> timeIncluded, final Map<Long, Long> distanceIncluded,
                           final Map<Long, Boolean> exhaustIncluded) {
            this.timeIncluded = timeIncluded;
            this.distanceIncluded = distanceIncluded;
            this.exhaustIncluded = exhaustIncluded;
        }

        @Override
        public QuanetroInclusion apply(final Long geolocationId) {
            // Null for a geolocation never passed to setExhaustIncluded; the null check turns that
            // into false instead of failing on unboxing.
            final Boolean exhaust = exhaustIncluded.get(geolocationId);
            // Time and distance come straight from the maps, each wrapped by Option.create, even
            // for a geolocation that has neither.
            return QuanetroInclusionFactory.create(
                    Option.create(timeIncluded.get(geolocationId)),
                    Option.create(distanceIncluded.get(geolocationId)),
                    exhaust != null && exhaust
            );
        }
    }

    /**
     * No inclusion in any geolocation (the fixed-cost quanetro).
     */
    public static final class ZeroInclusionInference implements Function<Long, QuanetroInclusion>, Serializable {

        @Override
        public QuanetroInclusion apply(final Long geolocationId) {
            // Ignores the id: every geolocation gets InclusionEmpty.getInstance().
            return InclusionEmpty.getInstance();
        }
    }
}
