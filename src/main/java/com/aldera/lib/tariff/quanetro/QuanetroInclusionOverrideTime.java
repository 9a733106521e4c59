/*
 * Visitor that puts the override in place of the free time of inclusions that have a time part,
 * returning empty and distance-only inclusions as the same instance.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.functional.Unit;

final class QuanetroInclusionOverrideTime extends QuanetroInclusionOverride {
    /**
     * Used exactly as given, with no non-negative check.
     */
    private final long freeTimeOverride;

    public QuanetroInclusionOverrideTime(final long freeTimeOverride) {
        this.freeTimeOverride = freeTimeOverride;
    }

    @Override
    public String toString() {
        return "QuanetroInclusionOverrideTime{" +
                "freeTimeOverride=" + freeTimeOverride +
                '}';
    }

    @Override
    public QuanetroInclusion visit(final InclusionDistanceOnly inclusion, final Unit aUnit) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(final InclusionEmpty inclusion, final Unit aUnit) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(final InclusionMixed inclusion, final Unit aUnit) {
        // Keeps the existing free distance and replaces only the time.
        return new InclusionMixed(freeTimeOverride, inclusion.getFreeDistance());
    }

    @Override
    public QuanetroInclusion visit(final InclusionMixedExhaustive inclusion, final Unit aUnit) {
        // Uses InclusionMixedExhaustive.create, as QuanetroInclusionFactory does, and keeps the
        // free distance.
        return InclusionMixedExhaustive.create(
                freeTimeOverride,
                inclusion.getFreeDistance()
        );
    }

    @Override
    public QuanetroInclusion visit(final InclusionTimeOnly inclusion, final Unit aUnit) {
        return new InclusionTimeOnly(freeTimeOverride);
    }
}
