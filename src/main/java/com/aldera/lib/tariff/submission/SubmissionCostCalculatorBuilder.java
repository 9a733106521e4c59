/*
 * Collects settings for a submission cost calculator: a main geolocation ID, per-geolocation
 * static costs, per-geolocation distance-cost intervals and a distance rounding. Setters change
 * the builder and return it, so calls can be chained. build turns each interval list into a cost
 * function through IntervalCostFunctionFactory, using one input conversion from meters to
 * kilometers followed by the rounding. It then hands the results to SubmissionCostCalculatorImpl,
 * and it throws if no main geolocation was set.
 */
package com.aldera.lib.tariff.submission;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.Rounding;
import com.aldera.lib.tariff.SubmissionCostCalculator;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.IntervalCostFunctionFactory;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmissionCostCalculatorBuilder {

    private Option<Long> mainGeolocationId = Option.none();

    private Function<BigDecimal, BigDecimal> distanceRounding = Functions.identity();
    private Map<Long, List<Tuple<BigDecimal, BigDecimal>>> distanceCostIntervals = new HashMap<>();

    private Map<Long, BigDecimal> baseCostTable = new HashMap<>();

    /**
     * Builds a new HashMap with the same keys and each value passed through f, leaving the source
     * map as it is.
     */
    private static <A, B> Map<Long, B> mapValues(Map<Long, A> m, Function<A, B> f) {
        HashMap<Long, B> newMap = new HashMap<>();
        for (Map.Entry<Long, A> entry : m.entrySet()) {
            newMap.put(entry.getKey(), f.apply(entry.getValue()));
        }

        return newMap;
    }

    /**
     * Creates the list for a geolocation the first time it is seen, then appends to it, so
     * intervals keep the order of the calls. Null start or cost values are rejected before
     * anything is added.
     */
    private static void updateIntervalMap(Map<Long, List<Tuple<BigDecimal, BigDecimal>>> geoMap, long geoId,
        BigDecimal startValue, BigDecimal costPerUnit) {
        List<Tuple<BigDecimal, BigDecimal>> intervals = geoMap.get(geoId);
        if (intervals == null) {
            intervals = new ArrayList<>();
            geoMap.put(geoId, intervals);
        }

        intervals.add(Tuple.create(
            Objects.requireNotNull(startValue, "Interval start value must be not null"),
            Objects.requireNotNull(costPerUnit, "Amount per unit in given interval must be not null")
        ));
    }

    public SubmissionCostCalculator build() {
        // Copies the field into a final local so the anonymous function below can capture it. The
        // rounding in force when build runs is fixed into the calculator.
        final Function<BigDecimal, BigDecimal> distanceRounding = this.distanceRounding;
        // Raw distance values are first projected from meters to kilometers, then rounded, before
        // the interval functions see them.
        final Function<Long, BigDecimal> inputConversion = Functions.andThen(Defaults.Projection.metersToKilometers, distanceRounding);

        Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> intervalsByGeolocation = mapValues(distanceCostIntervals,
            new Function<List<Tuple<BigDecimal,BigDecimal>>, BinaryFunction<Long,Long,Tuple<BigDecimal,BigDecimal>>>() {
                @Override
                public BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> apply(List<Tuple<BigDecimal, BigDecimal>> input) {
                    return IntervalCostFunctionFactory.createRaw(input, inputConversion);
                }
            }
        );

        // Geolocations without intervals of their own fall back to a function built from an empty
        // interval list, using the same conversion.
        BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> fallbackDistanceCost = IntervalCostFunctionFactory.createRaw(Collections.<Tuple<BigDecimal, BigDecimal>>emptyList(), inputConversion);

        // Checked only after the interval functions are built, so a missing ID still fails the
        // build before any calculator is created.
        if (mainGeolocationId.isEmpty()) {
            throw new IllegalStateException("Main geolocation ID is not specified");
        }

        return new SubmissionCostCalculatorImpl(mainGeolocationId.get(), baseCostTable, intervalsByGeolocation, fallbackDistanceCost);
    }

    public SubmissionCostCalculatorBuilder setDistanceCostInterval(long geolocationId, BigDecimal startValue, BigDecimal costPerUnit) {
        updateIntervalMap(distanceCostIntervals, geolocationId, startValue, costPerUnit);
        return this;
    }

    public SubmissionCostCalculatorBuilder setDistanceRounding(BigDecimal precision) {
        // Replaces any earlier rounding; without this call, distances are used without rounding.
        this.distanceRounding = Rounding.byFactor(precision);
        return this;
    }

    public SubmissionCostCalculatorBuilder setMainGeolocatinId(long mainGeoId) {
        this.mainGeolocationId = Option.create(mainGeoId);
        return this;
    }

    public SubmissionCostCalculatorBuilder setStaticCostValue(long geolocationId, BigDecimal staticPrice) {
        baseCostTable.put(geolocationId, Objects.requireNotNull(staticPrice, "Static part of submission cost can not take null value"));
        return this;
    }
}
