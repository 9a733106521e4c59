/*
 * Accepts any Iterable of track inputs and returns priced lines as ExplanationItems, which
 * Defaults.Collectors.explanationValue can total.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.util.List;

/**
 * Prices the submission (the way of the car to the client) from its track.
 */
public interface SubmissionCostCalculator extends Function<Iterable<TrackInput>, List<ExplanationItem>> {

    @Override
    List<ExplanationItem> apply(Iterable<TrackInput> input);
}
