/*
 * Applied once per track input. apply returns the inclusion left, which is used for the next
 * input, together with the inputs to record. That list can hold an end marker that
 * TrackInputs.isInclusionTerminal recognizes. visit dispatches to a QuanetroInclusionVisitor with
 * a caller-chosen context.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroInclusionVisitor;

import java.io.Serializable;
import java.util.List;

/**
 * What is included in the base cost (free distance in metres, free time): applied to a track input
 * it gives the inclusion left and the inputs to record, with an end-of-inclusion marker where the
 * inclusion runs out.
 */
public interface QuanetroInclusion extends Function<TrackInput, Tuple<QuanetroInclusion, List<TrackInput>>>, Serializable {

    @Override
    Tuple<QuanetroInclusion, List<TrackInput>> apply(TrackInput input);

    long getFreeDistance();

    long getFreeTime();

    boolean isEmpty();

    <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I context);
}
