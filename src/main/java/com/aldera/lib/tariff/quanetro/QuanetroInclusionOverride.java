/*
 * Lets a subclass change an inclusion by implementing one visit method for each inclusion variant,
 * each returning the replacement inclusion.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Unit;

/**
 * Changes an inclusion (e.g. a bonus of free time or distance for the order) by visiting it.
 */
abstract class QuanetroInclusionOverride implements QuanetroInclusionVisitor<Unit, QuanetroInclusion>,
        Function<QuanetroInclusion, QuanetroInclusion> {

    @Override
    public QuanetroInclusion apply(final QuanetroInclusion inclusion) {
        // The inclusion picks the visit overload for its own type; the Unit context carries no
        // data.
        return inclusion.visit(this, Unit.instance);
    }
}
