/*
 * Shared constants and function objects for every tariff computation. All BigDecimal arithmetic
 * uses mathContext (DECIMAL128: 34 significant digits, half-even). Math rounds money and takes
 * percents. Projection turns the track's metres and milliseconds into tariff kilometres and
 * minutes. Predicates and Collectors supply a filter and a fold. Each nested class holds static
 * fields behind a private constructor, so nothing is ever instantiated.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Predicate;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Shared settings and functions of the tariff library: the math context of every computation,
 * money rounding, unit projections and common predicates and folds.
 */
public final class Defaults {

    public static final MathContext mathContext = MathContext.DECIMAL128;

    private Defaults() {
    }

    public static final class Math {

        /**
         * Divisor for percentOf, so percents are given as 15, not 0.15.
         */
        private static final BigDecimal HUNDRED = new BigDecimal(100);

        /**
         * Money amounts are kept to the cent, half up.
         */
        public static final Function<BigDecimal, BigDecimal> stepRound = new Function<BigDecimal, BigDecimal>() {
            @Override
            public BigDecimal apply(final BigDecimal value) {
                // Scale 2, half up: 12.345 becomes 12.35 and 12.344 becomes 12.34; 7 becomes 7.00.
                return value.setScale(2, RoundingMode.HALF_UP);
            }
        };

        /**
         * (value, percent) -> percent of value: (200, 15) gives 30.
         */
        public static final BinaryFunction<BigDecimal, BigDecimal, BigDecimal> percentOf = new BinaryFunction<BigDecimal, BigDecimal, BigDecimal>() {
            @Override
            public BigDecimal apply(final BigDecimal value, final BigDecimal percent) {
                // Multiplies before dividing so no precision is lost early: 12.5 percent of 80 is
                // 80×12.5=1000, then 1000/100=10.
                return value.multiply(percent, mathContext).divide(HUNDRED, mathContext);
            }
        };

        /**
         * One shared Option holding zero, built once at class load.
         */
        public static final Option<BigDecimal> zeroOpt = Option.create(BigDecimal.ZERO);

        private Math() {
        }
    }

    public static final class Projection {

        private static final BigDecimal THOUSAND = new BigDecimal(1000);
        private static final BigDecimal MINUTE_MILLIS = new BigDecimal(60000);

        /**
         * Track distances are metres, tariff distances kilometres.
         */
        public static final Function<Long, BigDecimal> metersToKilometers = new Function<Long, BigDecimal>() {
            @Override
            public BigDecimal apply(final Long meters) {
                // 1500 m gives 1.5 km. A null Long throws NullPointerException when it is unboxed
                // for the constructor.
                return new BigDecimal(meters).divide(THOUSAND, mathContext);
            }
        };

        /**
         * Track durations are milliseconds, tariff durations minutes.
         */
        public static final Function<Long, BigDecimal> millisToMinutes = new Function<Long, BigDecimal>() {
            @Override
            public BigDecimal apply(final Long millis) {
                // The context matters here: 100 ms/60000 does not terminate, and divide without a
                // context would throw ArithmeticException. With it the result is 0.001666… to 34
                // digits.
                return new BigDecimal(millis).divide(MINUTE_MILLIS, mathContext);
            }
        };

        private Projection() {
        }
    }

    public static final class Predicates {

        public static final Predicate<Long> isNonNegative = new Predicate<Long>() {
            @Override
            public boolean test(final Long value) {
                // Unboxes value, so null throws NullPointerException; zero counts as non-negative.
                return value >= 0;
            }
        };

        private Predicates() {
        }
    }

    public static final class Collectors {

        /**
         * Folds explanations into their total amount.
         */
        public static final BinaryFunction<BigDecimal, ExplanationItem, BigDecimal> explanationValue = new BinaryFunction<BigDecimal, ExplanationItem, BigDecimal>() {
            @Override
            public BigDecimal apply(final BigDecimal total, final ExplanationItem item) {
                // Used as a fold step: starting from 0, items of 50 and 20 give 50, then 70.
                return total.add(item.getAmount(), mathContext);
            }
        };

        private Collectors() {
        }
    }
}
