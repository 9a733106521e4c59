/*
 * Idle has only a duration; add merges two periods and decompose splits one.
 */
package com.aldera.lib.tariff;

/**
 * A period of idle (waiting).
 */
public interface TrackIdleInput extends TrackInput, Decomposable<TrackIdleInput> {

    TrackIdleInput add(TrackIdleInput that);

    long getDurationTotal();
}
