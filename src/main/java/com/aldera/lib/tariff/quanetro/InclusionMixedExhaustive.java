/*
 * Keeps a remaining allowance of free time and free distance and, for each incoming track input,
 * returns the next allowance state with the ordered list of tracks to pass on. End-of-inclusion
 * markers are inserted where an allowance runs out. apply is the entry point: a data track is
 * split into a time part and a distance part. The time part is charged first through
 * accountTimeOnly, and the distance part is then charged through accountDistanceOnly against
 * whatever inclusion that step returned. Idle tracks are charged against time only. Instances are
 * immutable, and each change in allowance builds a new inclusion through create, which collapses
 * to InclusionEmpty once both allowances are at or below zero.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Decomposable;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTimeTrackInput;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InclusionMixedExhaustive extends QuanetroInclusionNonEmpty {

    /**
     * One positive allowance is enough to keep a mixed inclusion, so create(0, 500) still returns
     * this class, while create(0, 0) or create(-5, 0) returns the shared empty instance.
     */
    public static QuanetroInclusion create(long freeTime, long freeDistance) {
        if (freeTime <= 0 && freeDistance <= 0) {
            return InclusionEmpty.getInstance();
        }
        return new InclusionMixedExhaustive(freeTime, freeDistance);
    }
    private final long freeTime;
    private final long freeDistance;

    public InclusionMixedExhaustive(long freeTime, long freeDistance) {
        this.freeTime = freeTime;
        this.freeDistance = freeDistance;
    }

    /**
     * distanceLeft is the free distance minus the track's distance, computed by the caller. With
     * zero free distance the track passes through untouched (dropped only if empty) and this
     * inclusion is kept. A positive remainder passes the whole track and shrinks the allowance. An
     * exact zero passes the track followed by the distance end marker.
     */
    private Tuple <QuanetroInclusion, List <TrackInput>> accountDistanceOnly(final long distanceLeft, final TrackDataInput newData) {
        final List <TrackInput> payableTracks = new ArrayList <TrackInput>();
        final QuanetroInclusion newInclusion;
        if (freeDistance == 0) {
            if (!newData.isEmpty()) {
                payableTracks.add(newData);
            }
            newInclusion = this;
        } else if (distanceLeft > 0) {
            payableTracks.add(newData);
            newInclusion = create(freeTime, distanceLeft);
        } else if (distanceLeft == 0) {
            payableTracks.add(newData);
            payableTracks.add(EndOfInclusionTrackInput.getInstance());
            newInclusion = create(freeTime, distanceLeft);
        } else {
            // On an overrun the track is split at the free fraction of its distance: 300 free
            // against a 500 track gives distanceLeft -200 and ratio 0.6, so the first 60% is
            // listed, then the end marker, then the other 40%, and free distance becomes 0.
            final Tuple <? extends TrackInput, ? extends TrackInput> tuple = newData.decompose(new BigDecimal(freeDistance).divide(new BigDecimal(newData.getDistanceTotal()), Defaults.mathContext));
            payableTracks.add(tuple.one);
            payableTracks.add(EndOfInclusionTrackInput.getInstance());
            payableTracks.add(tuple.two);
            newInclusion = create(freeTime, 0);
        }
        return Tuple.create(newInclusion, payableTracks);
    }

    /**
     * Mirrors accountDistanceOnly for time: timeSpan is subtracted from free time, fallbackInput
     * is listed when no split is needed, and decomposable splits the input on an overrun. Free
     * distance is carried into the new inclusion unchanged.
     */
    private <V extends TrackInput> Tuple <QuanetroInclusion, List <TrackInput>> accountTimeOnly(final long timeSpan, final TrackInput fallbackInput, final Decomposable <V> decomposable) {
        final List <TrackInput> payableTracks = new ArrayList <TrackInput>();
        final long timeLeft = freeTime - timeSpan;
        final QuanetroInclusion newInclusion;
        // Once time is at zero but distance remains, time parts pass through with no further time
        // marker.
        if (freeTime == 0) {
            if (!fallbackInput.isEmpty()) {
                payableTracks.add(fallbackInput);
            }
            newInclusion = this;
        } else if (timeLeft > 0) {
            payableTracks.add(fallbackInput);
            newInclusion = create(timeLeft, freeDistance);
        } else if (timeLeft == 0) {
            payableTracks.add(fallbackInput);
            payableTracks.add(EndOfInclusionTimeTrackInput.getInstance());
            newInclusion = create(timeLeft, freeDistance);
        } else {
            // With 60 free and a span of 90, the ratio is 60/90 rounded to Defaults.mathContext;
            // the time end marker goes between the two parts, and the time allowance drops to 0
            // while distance is kept.
            final Tuple <? extends TrackInput, ? extends TrackInput> tuple = decomposable.decompose(new BigDecimal(freeTime).divide(new BigDecimal(timeSpan), Defaults.mathContext));
            payableTracks.add(tuple.one);
            payableTracks.add(EndOfInclusionTimeTrackInput.getInstance());
            payableTracks.add(tuple.two);
            newInclusion = create(0, freeDistance);
        }
        return Tuple.create(newInclusion, payableTracks);
    }

    /**
     * Value equality on both allowances, consistent with hashCode, which folds each long as
     * Long.hashCode does and combines them with 31.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InclusionMixedExhaustive)) {
            return false;
        }

        final InclusionMixedExhaustive that = (InclusionMixedExhaustive) o;

        if (freeTime != that.freeTime) {
            return false;
        }
        return freeDistance == that.freeDistance;
    }

    @Override
    public long getFreeDistance() {
        return freeDistance;
    }

    @Override
    public long getFreeTime() {
        return freeTime;
    }

    @Override
    public int hashCode() {
        int result = (int) (freeTime ^ (freeTime >>> 32));
        result = 31 * result + (int) (freeDistance ^ (freeDistance >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "InclusionMixedExhausting{" +
                "freeTime=" + freeTime +
                ", freeDistance=" + freeDistance +
                '}';
    }

    /**
     * Double dispatch: passes this instance to the visitor's overload for this type together with
     * the caller's input.
     */
    @Override
    public < I, O > O visit(final QuanetroInclusionVisitor <I, O> visitor, final I input) {
        return visitor.visit(this, input);
    }

    @Override
    public Tuple <QuanetroInclusion, List <TrackInput>> apply(final TrackInput newData) {
        // A fully used allowance or an explicit end input ends the inclusion at once, listing both
        // end markers ahead of the input.
        if ((freeTime <= 0 && freeDistance <= 0) || newData instanceof EndOfInclusionTrackInput) {
            return Tuple.<QuanetroInclusion, List <TrackInput>>create(InclusionEmpty.getInstance(), Arrays.asList(EndOfInclusionTrackInput.getInstance(), EndOfInclusionTimeTrackInput.getInstance(), newData));
        }
        if (newData instanceof TrackDataInput) {
            final Tuple <TrackDataInput, TrackDataInput> timeAndDistance = ((TrackDataInput) newData).splitTimeAndDistance();
            // The time part is charged by re-entering apply with a Recursively wrapper, so it
            // takes the TIME branch below.
            final Tuple <QuanetroInclusion, List <TrackInput>> accountedTimeData = this.apply(new Recursively(FocusOn.TIME, timeAndDistance.one));
            // If the time step left nothing, the distance part is appended as is, without distance
            // accounting.
            if (accountedTimeData.one.isEmpty()) {
                final List <TrackInput> payableTracks = new ArrayList <TrackInput>(accountedTimeData.two.size() + 1);
                payableTracks.addAll(accountedTimeData.two);
                payableTracks.add(timeAndDistance.two);
                return accountedTimeData.copy(null, Collections.unmodifiableList(payableTracks));
            } else {
                // Otherwise the distance part is charged against the inclusion produced by the
                // time step, and the lists are joined with time results first.
                final Tuple <QuanetroInclusion, List <TrackInput>> accountedDistanceData = accountedTimeData.one
                        .apply(new Recursively(FocusOn.DISTANCE, timeAndDistance.two));

                final List <TrackInput> payableTracks = new ArrayList <TrackInput>(accountedTimeData.two.size() + accountedDistanceData.two.size());
                payableTracks.addAll(accountedTimeData.two);
                payableTracks.addAll(accountedDistanceData.two);
                return Tuple.create(accountedDistanceData.one, Collections.unmodifiableList(payableTracks));
            }
        } else if (newData instanceof TrackIdleInput) {
            final TrackIdleInput input = (TrackIdleInput) newData;
            return accountTimeOnly(input.getDurationTotal(), input, input);
        } else if (newData instanceof Recursively) {
            final Recursively recursively = (Recursively) newData;
            final TrackDataInput input = recursively.trackDataInput;
            switch (recursively.focusOn) {
                case TIME:
                    return accountTimeOnly(input.getDurationTotal(), input, input);
                case DISTANCE:
                default:
                    return accountDistanceOnly(freeDistance - input.getDistanceTotal(), input);
            }
        }
        // Any other input kind leaves the inclusion unchanged and yields no tracks.
        return Tuple.create(this, Collections.<TrackInput>emptyList());
    }

    public enum FocusOn {
        DISTANCE,
        TIME
    }

    /**
     * Tags the time or distance part of a split data track so apply can route it to one allowance;
     * it always reports non-empty and compares by focus and wrapped track.
     */
    public static final class Recursively implements TrackInput {
        final FocusOn focusOn;
        final TrackDataInput trackDataInput;

        private Recursively(final FocusOn focusOn, final TrackDataInput trackDataInput) {
            this.focusOn = Objects.requireNotNull(focusOn, "Focus can not be null");
            this.trackDataInput = Objects.requireNotNull(trackDataInput, "Track input can not be null");
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Recursively)) {
                return false;
            }

            final Recursively that = (Recursively) o;

            if (focusOn != that.focusOn) {
                return false;
            }
            return trackDataInput.equals(that.trackDataInput);
        }

        @Override
        public String getHint() {
            return "recursively";
        }

        @Override
        public int hashCode() {
            int result = focusOn.hashCode();
            result = 31 * result + trackDataInput.hashCode();
            return result;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public String toString() {
            return "Recursively{" +
                    "focusOn=" + focusOn +
                    ", trackDataInput=" + trackDataInput +
                    '}';
        }


    }
}
