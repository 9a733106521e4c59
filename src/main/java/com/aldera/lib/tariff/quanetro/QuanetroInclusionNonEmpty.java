/*
 * Base for non-empty inclusions: isEmpty is always false, and makeEnd pairs the empty inclusion
 * with an end-of-inclusion marker, placed ahead of the given input in the returned list.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.util.Arrays;
import java.util.List;

public abstract class QuanetroInclusionNonEmpty implements QuanetroInclusion {
    public static Tuple<QuanetroInclusion, List<TrackInput>> makeEnd(final TrackInput trackInput) {
        return Tuple.create(
                InclusionEmpty.getInstance(),
                Arrays.asList(
                        EndOfInclusionTrackInput.getInstance(),
                        trackInput
                )
        );
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
