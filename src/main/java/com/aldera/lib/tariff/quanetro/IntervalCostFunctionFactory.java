/*
 * Builds piecewise-linear cost functions from (threshold, rate) pairs. createRaw sorts the pairs
 * by threshold and ensures the first band starts at zero. LinearIntervalCostFunction then charges
 * an amount of input, starting from a given position, band by band at each band's rate, and
 * returns the step-rounded cost paired with the converted amount.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IntervalCostFunctionFactory {

    /**
     * Expects intervals non-empty and sorted by threshold, as createRaw provides; each rate
     * applies from its threshold up to the next one, and the last rate has no upper bound.
     */
    public static final class LinearIntervalCostFunction implements BinaryFunction <Long, Long, Tuple <BigDecimal, BigDecimal>> {

        private final List <Tuple <BigDecimal, BigDecimal>> intervals;
        private final Function <Long, BigDecimal> inputConversion;

        public LinearIntervalCostFunction(final List <Tuple <BigDecimal, BigDecimal>> intervals, final Function <Long, BigDecimal> inputConversion) {
            this.intervals = intervals;
            this.inputConversion = inputConversion;
        }

        @Override
        public Tuple <BigDecimal, BigDecimal> apply(final Long inputFrom, final Long inputTill) {
            final BigDecimal totalInput = inputConversion.apply(inputTill);
            BigDecimal returnAccumulator = BigDecimal.ZERO;

            BigDecimal currentInput = inputConversion.apply(inputFrom);
            int numberOfInterval = 0;
            // Finds the band holding the start; a start exactly on a threshold stays in the lower
            // band and just adds a zero-length segment.
            for (int i = 0, maxSize = intervals.size() - 1; i < maxSize; i++) {
                if (intervals.get(i + 1).one.compareTo(currentInput) >= 0) {
                    break;
                }
                numberOfInterval++;
            }
            BigDecimal leftInput = totalInput;
            // Charges each band crossed up to its next threshold and stops in the band where the
            // end falls; the leftover is charged after the loop at that band's rate.
            for (int i = numberOfInterval, maxSize = intervals.size() - 1; i < maxSize; i++) {
                final Tuple <BigDecimal, BigDecimal> currentInterval = intervals.get(i + 1);
                if (currentInput.add(leftInput, Defaults.mathContext).compareTo(currentInterval.one) <= 0) {
                    numberOfInterval = i;
                    break;
                }
                final Tuple <BigDecimal, BigDecimal> tempInterval = intervals.get(i);
                final BigDecimal segmentInput = currentInterval.one.subtract(currentInput, Defaults.mathContext);
                returnAccumulator = returnAccumulator.add(segmentInput.multiply(tempInterval.two, Defaults.mathContext),
                        Defaults.mathContext);
                currentInput = currentInterval.one;
                leftInput = leftInput.subtract(segmentInput, Defaults.mathContext);
                numberOfInterval = i + 1;
            }
            final BigDecimal d = returnAccumulator.add(leftInput.multiply(intervals.get(numberOfInterval).two, Defaults.mathContext),
                    Defaults.mathContext);
            return Tuple.create(Defaults.Math.stepRound.apply(d), totalInput);
        }
    }

    public static BinaryFunction <Long, Long, Tuple <BigDecimal, BigDecimal>> createRaw(final List <Tuple <BigDecimal, BigDecimal>> intervals,
                                                                                        final Function <Long, BigDecimal> inputConversion) {
        // Sorts a copy, so the caller's list is left in its order; with positive thresholds, a (0,
        // 0) band put first makes input below the lowest threshold free.
        final ArrayList <Tuple <BigDecimal, BigDecimal>> tupleArrayList = new ArrayList <Tuple <BigDecimal, BigDecimal>>(intervals);
        Collections.sort(tupleArrayList, new TupleComparator());
        if (tupleArrayList.isEmpty() || tupleArrayList.get(0).one.compareTo(BigDecimal.ZERO) != 0) {
            tupleArrayList.add(0, new Tuple <BigDecimal, BigDecimal>(BigDecimal.ZERO, BigDecimal.ZERO));
        }
        return new LinearIntervalCostFunction(tupleArrayList, inputConversion);
    }

    public static BinaryFunction <Long, Long, Tuple <BigDecimal, BigDecimal>> createRaw(final List <Tuple <BigDecimal, BigDecimal>> intervals) {
        return createRaw(intervals, new Function <Long, BigDecimal>() {
            @Override
            public BigDecimal apply(final Long i) {
                return new BigDecimal(i);
            }
        });
    }

    /**
     * Orders pairs by threshold only; Collections.sort is stable, so equal thresholds keep their
     * given order.
     */
    public static final class TupleComparator implements Comparator <Tuple <BigDecimal, BigDecimal>> {

        private TupleComparator() {}

        @Override
        public int compare(final Tuple <BigDecimal, BigDecimal> o1, final Tuple <BigDecimal, BigDecimal> o2) {
            return o1.one.compareTo(o2.one);
        }
    }
    private IntervalCostFunctionFactory() {}

}
