/*
 * Visitor that puts the override in place of the free distance of inclusions that have a distance
 * part, returning empty and time-only inclusions as the same instance.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.functional.Unit;

final class QuanetroInclusionOverrideDistance extends QuanetroInclusionOverride {
    /**
     * Used exactly as given; unlike QuanetroInclusionFactory, there is no non-negative filter
     * here.
     */
    private final long distanceMetersOverride;

    public QuanetroInclusionOverrideDistance(final long distanceMetersOverride) {
        this.distanceMetersOverride = distanceMetersOverride;
    }

    @Override
    public String toString() {
        return "QuanetroInclusionOverrideDistance{" +
                "distanceMetersOverride=" + distanceMetersOverride +
                '}';
    }

    @Override
    public QuanetroInclusion visit(final InclusionEmpty inclusion, final Unit aUnit) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(final InclusionTimeOnly inclusion, final Unit aUnit) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(final InclusionMixed inclusion, final Unit aUnit) {
        // Keeps the existing free time and replaces only the distance.
        return new InclusionMixed(
                inclusion.getFreeTime(),
                distanceMetersOverride
        );
    }

    @Override
    public QuanetroInclusion visit(final InclusionMixedExhaustive inclusion, final Unit aUnit) {
        // Goes through InclusionMixedExhaustive.create, the same path QuanetroInclusionFactory
        // uses, and keeps the free time.
        return InclusionMixedExhaustive.create(
                inclusion.getFreeTime(),
                distanceMetersOverride
        );
    }

    @Override
    public QuanetroInclusion visit(final InclusionDistanceOnly inclusion, final Unit aUnit) {
        return new InclusionDistanceOnly(distanceMetersOverride);
    }
}
