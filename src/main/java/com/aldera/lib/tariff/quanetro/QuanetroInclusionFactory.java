/*
 * Chooses a QuanetroInclusion variant from optional free time and free distance, treating negative
 * values as absent; the exhaustive flag only takes effect when both are present.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Predicate;

final class QuanetroInclusionFactory {
    private QuanetroInclusionFactory() {
    }

    public static QuanetroInclusion create(
            final Option<Long> maybeFreeTime,
            final Option<Long> maybeFreeDistance,
            final boolean isExhaustive
    ) {
        final Predicate isNonNegative = Defaults.Predicates.isNonNegative;
        // For example, a free time of -5 with a free distance of 300 filters to empty time, so the
        // result is InclusionDistanceOnly(300).
        final Option<Long> freeTime = maybeFreeTime.filter(isNonNegative);
        final Option<Long> freeDistance = maybeFreeDistance.filter(isNonNegative);

        if (freeDistance.isEmpty() && freeTime.isEmpty()) {
            return InclusionEmpty.getInstance();
        }

        if (freeTime.isEmpty()) {
            return new InclusionDistanceOnly(freeDistance.get());
        }

        if (freeDistance.isEmpty()) {
            return new InclusionTimeOnly(freeTime.get());
        }

        if (isExhaustive) {
            return InclusionMixedExhaustive.create(freeTime.get(), freeDistance.get());
        }

        return new InclusionMixed(freeTime.get(), freeDistance.get());
    }

    /**
     * The two-argument form always builds a non-exhaustive mixed inclusion.
     */
    public static QuanetroInclusion create(Option<Long> freeTime, Option<Long> freeDistance) {
        return create(freeTime, freeDistance, false);
    }
}
