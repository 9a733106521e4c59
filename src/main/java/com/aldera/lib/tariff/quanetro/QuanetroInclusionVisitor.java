/*
 * Has one method for each inclusion variant, so adding a variant forces every visitor to handle
 * it, and the visited inclusion picks which overload runs.
 */
package com.aldera.lib.tariff.quanetro;

/**
 * Visits the inclusion variants with a context of type I, giving a result of type O.
 */
public interface QuanetroInclusionVisitor<I, O> {

    O visit(InclusionEmpty inclusion, I context);

    O visit(InclusionTimeOnly inclusion, I context);

    O visit(InclusionDistanceOnly inclusion, I context);

    O visit(InclusionMixed inclusion, I context);

    O visit(InclusionMixedExhaustive inclusion, I context);
}
