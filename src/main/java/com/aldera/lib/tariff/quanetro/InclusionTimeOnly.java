/*
 * Holds a free-time allowance and charges the duration of each data or idle track against it,
 * returning the next inclusion and the ordered tracks to pass on. apply sends both track kinds to
 * accountTime. Once time reaches zero or is overrun, the inclusion becomes InclusionEmpty, and a
 * single EndOfInclusionTrackInput marks where free time ended.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Decomposable;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/*package*/ final class InclusionTimeOnly extends QuanetroInclusionNonEmpty {

    private final long freeTime;

    public InclusionTimeOnly(final long freeTime) {
        this.freeTime = freeTime;
    }

    /**
     * A remainder keeps a smaller time-only inclusion, and exactly zero lists the input and then
     * the end marker. An overrun splits the input at freeTime/timeSpan: 120 free over a 300 span
     * gives ratio 0.4, listing the first 40%, the marker and the remaining 60%.
     */
    private <V extends TrackInput> Tuple <QuanetroInclusion, List <TrackInput>> accountTime(final long timeSpan, final TrackInput fallbackInput, final Decomposable <V> decomposable) {
        final List <TrackInput> payableTracks = new ArrayList <TrackInput>();
        final long timeLeft = freeTime - timeSpan;
        final QuanetroInclusion newInclusion;
        if (timeLeft > 0) {
            payableTracks.add(fallbackInput);
            newInclusion = new InclusionTimeOnly(timeLeft);
        } else if (timeLeft == 0) {
            payableTracks.add(fallbackInput);
            payableTracks.add(EndOfInclusionTrackInput.getInstance());
            newInclusion = InclusionEmpty.getInstance();
        } else {
            final Tuple <? extends TrackInput, ? extends TrackInput> tuple = decomposable.decompose(new BigDecimal(freeTime).divide(new BigDecimal(timeSpan), Defaults.mathContext));
            payableTracks.add(tuple.one);
            payableTracks.add(EndOfInclusionTrackInput.getInstance());
            payableTracks.add(tuple.two);
            newInclusion = InclusionEmpty.getInstance();
        }
        return Tuple.create(newInclusion, payableTracks);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so only exact InclusionTimeOnly instances compare
        // equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final InclusionTimeOnly that = (InclusionTimeOnly) o;

        return this.getFreeTime() == that.getFreeTime();
    }

    @Override
    public long getFreeDistance() {
        return 0;
    }

    @Override
    public long getFreeTime() {
        return freeTime;
    }

    @Override
    public int hashCode() {
        // Folds the long the same way Long.hashCode does, consistent with equals.
        return (int) (getFreeTime() ^ (getFreeTime() >>> 32));
    }

    @Override
    public String toString() {
        return "InclusionTimeOnly{" +
                "freeTime=" + freeTime +
                '}';
    }

    @Override
    public < I, O > O visit(final QuanetroInclusionVisitor <I, O> visitor, final I input) {
        return visitor.visit(this, input);
    }

    @Override
    public Tuple <QuanetroInclusion, List <TrackInput>> apply(final TrackInput newData) {
        // A used-up allowance or an explicit end input returns the empty inclusion, with the end
        // marker placed before the input.
        if (freeTime <= 0 || newData instanceof EndOfInclusionTrackInput) {
            return Tuple.<QuanetroInclusion, List <TrackInput>>create(InclusionEmpty.getInstance(), Arrays.asList(EndOfInclusionTrackInput.getInstance(), newData));
        }
        if (newData instanceof TrackDataInput) {
            final TrackDataInput input = (TrackDataInput) newData;
            return accountTime(input.getDurationTotal(), input, input);
        } else if (newData instanceof TrackIdleInput) {
            final TrackIdleInput input = (TrackIdleInput) newData;
            return accountTime(input.getDurationTotal(), input, input);
        }
        // Other input kinds pass through unchanged and consume no time.
        return Tuple.<QuanetroInclusion, List <TrackInput>>create(this, Collections.singletonList(newData));
    }
}
