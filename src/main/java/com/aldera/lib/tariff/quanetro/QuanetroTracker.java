/*
 * Holds an ordered list of tariffing track events and grows it by returning a new tracker from
 * apply, without writing to its own array. apply chooses a predicate and combiner pair by event
 * type and passes them to acceptInput, which either merges the event into the last entry or
 * appends it. compacted builds a shorter list for tariffing by merging activity periods with the
 * same geolocation after the first terminal event. computeTotal sums distance, activity time and
 * idle time once and caches the result. The array given to the constructor is not copied, so
 * equals, hashCode and the cached summary stay correct only while the caller leaves that array
 * unchanged.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.EndOfInclusionTimeTrackInput;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TrackInputs;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Predicate;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Лента событий для тарификации.
 */
public final class QuanetroTracker implements Function<TrackInput, QuanetroTracker>, Iterable<TrackInput>, Serializable {

    /**
     * Условие присоединения нового периода простоя к существующему периоду.
     */
    private static final Predicate<Tuple<TrackInput, TrackIdleInput>> idleTailPredicate = new Predicate<Tuple<TrackInput, TrackIdleInput>>() {

        @Override
        public boolean test(final Tuple<TrackInput, TrackIdleInput> t) {
            // Any idle period that directly follows another idle entry is merged, whatever the
            // values of the two periods.
            return t.one instanceof TrackIdleInput;
        }

    };

    /**
     * Условие присоединения нового периода активности к существующему периоду.
     */
    private static final Predicate<Tuple<TrackInput, TrackDataInput>> activityTailPredicate = new Predicate<Tuple<TrackInput, TrackDataInput>>() {

        @Override
        public boolean test(final Tuple<TrackInput, TrackDataInput> t) {
            // t.one is the existing entry and t.two is the incoming activity. They merge only when
            // both carry the same geolocation id.
            return t.one instanceof TrackDataInput
                    &&
                    ((TrackDataInput) t.one).getGeolocationId() == t.two.getGeolocationId();
        }

    };

    /**
     * Условие присоединения нового события завершения заказа к существующему.
     */
    private static final Predicate<Tuple<TrackInput, EndOfInclusionTrackInput>> endOfInclusionPredicate = new Predicate<Tuple<TrackInput, EndOfInclusionTrackInput>>() {

        @Override
        public boolean test(final Tuple<TrackInput, EndOfInclusionTrackInput> t) {
            // A repeated end-of-inclusion event directly after another one is treated as a merge
            // candidate.
            return t.one instanceof EndOfInclusionTrackInput;
        }

    };

    /**
     * Условие присоединения нового события завершения времени тарификации заказа к существующему.
     */
    private static final Predicate<Tuple<TrackInput, EndOfInclusionTimeTrackInput>> endOfInclusionTimePredicate = new Predicate<Tuple<TrackInput, EndOfInclusionTimeTrackInput>>() {

        @Override
        public boolean test(final Tuple<TrackInput, EndOfInclusionTimeTrackInput> t) {
            return t.one instanceof EndOfInclusionTimeTrackInput;
        }

    };

    /**
     * Присоединяет новый период простоя к существующему.
     */
    private static final Function<Tuple<TrackInput, TrackIdleInput>, TrackIdleInput> idleTailCombiner = new Function<Tuple<TrackInput, TrackIdleInput>, TrackIdleInput>() {

        @Override
        public TrackIdleInput apply(final Tuple<TrackInput, TrackIdleInput> t) {
            // The merged idle period comes from add on the existing entry and replaces the last
            // slot of the new array.
            return ((TrackIdleInput) t.one).add(t.two);
        }

    };

    /**
     * Присоединяет новый период активности к существующему.
     */
    private static final Function<Tuple<TrackInput, TrackDataInput>, TrackDataInput> activityTailCombiner = new Function<Tuple<TrackInput, TrackDataInput>, TrackDataInput>() {

        @Override
        public TrackDataInput apply(final Tuple<TrackInput, TrackDataInput> t) {
            // add is called on t.one. In apply t.one is the older entry, but compacted passes the
            // newer period as t.one.
            return ((TrackDataInput) t.one).add(t.two);
        }

    };

    /**
     * Заглушка, для выравнивания функций.
     */
    private static final Function<Tuple<TrackInput, EndOfInclusionTrackInput>, EndOfInclusionTrackInput> endOfInclusionCombiner = new Function<Tuple<TrackInput, EndOfInclusionTrackInput>, EndOfInclusionTrackInput>() {

        @Override
        public EndOfInclusionTrackInput apply(final Tuple<TrackInput, EndOfInclusionTrackInput> t) {
            // Keeps the earlier event, so a duplicate terminal event that directly follows one
            // already in the track is dropped.
            return (EndOfInclusionTrackInput) t.one;
        }

    };

    /**
     * Заглушка, для выравнивания функций.
     */
    private static final Function<Tuple<TrackInput, EndOfInclusionTimeTrackInput>, EndOfInclusionTimeTrackInput> endOfInclusionTimeCombiner = new Function<Tuple<TrackInput, EndOfInclusionTimeTrackInput>, EndOfInclusionTimeTrackInput>() {

        @Override
        public EndOfInclusionTimeTrackInput apply(final Tuple<TrackInput, EndOfInclusionTimeTrackInput> t) {
            return (EndOfInclusionTimeTrackInput) t.one;
        }

    };

    /**
     * Filled lazily by computeTotal. Because the field is transient, a deserialized tracker
     * recomputes the summary on its first call.
     */
    private transient QuanetroTrackerSummary memorizedSummary;
    /**
     * Events in arrival order. The class never writes into this array after construction.
     */
    private final TrackInput[] trackInputs;

    public QuanetroTracker() {
        this(new TrackInput[0]);
    }

    public QuanetroTracker(final TrackInput[] trackInputs) {

        this.trackInputs = trackInputs;

    }

    /**
     * Returns a new tracker in every case except an empty input, so the receiver is left
     * untouched. The predicate only ever sees the last entry, so merging happens only between
     * neighbouring events.
     */
    private static <T extends TrackInput> QuanetroTracker acceptInput(final QuanetroTracker tracker,
                                                                       final T newInput,
                                                                       final Predicate<Tuple<TrackInput, T>> predicate,
                                                                       final Function<Tuple<TrackInput, T>, T> combiner) {

        final int lastIndex = tracker.trackInputs.length - 1;

        // An empty event is dropped and the same instance is returned.
        if (newInput.isEmpty()) {
            return tracker;
        } else if (tracker.trackInputs.length == 0) {
            return new QuanetroTracker(new TrackInput[]{newInput});
        } else if (predicate.test(new Tuple<TrackInput, T>(tracker.trackInputs[lastIndex], newInput))) {
            // The length stays the same: all entries but the last are copied, and the last slot
            // receives the merged value.
            final TrackInput[] newTrackInputs = new TrackInput[tracker.trackInputs.length];

            System.arraycopy(
                    tracker.trackInputs,
                    0,
                    newTrackInputs,
                    0,
                    tracker.trackInputs.length - 1
            );

            newTrackInputs[lastIndex] = combiner.apply(new Tuple<TrackInput, T>(tracker.trackInputs[lastIndex], newInput));

            return new QuanetroTracker(newTrackInputs);
        } else {
            // No merge, so the array grows by one and the new event goes at the end.
            final TrackInput[] newTrackInputs = new TrackInput[tracker.trackInputs.length + 1];

            System.arraycopy(
                    tracker.trackInputs,
                    0,
                    newTrackInputs,
                    0,
                    tracker.trackInputs.length
            );

            newTrackInputs[tracker.trackInputs.length] = newInput;

            return new QuanetroTracker(newTrackInputs);
        }
    }

    /**
     * После первого завершающего события объединяет периоды активности с одинаковой геолокацией,
     * пока их не разделит следующее завершающее событие.
     * Создает минимально необходимого представление для тарификации.
     */
    @SuppressWarnings("unchecked")
    public List<TrackInput> compacted() {
        // With zero or one event there is nothing to merge, so a copy of the track is returned.
        if (this.trackInputs.length < 2) {
            return toList();
        }
        final TrackInput[] result = new TrackInput[this.trackInputs.length];
        final int len = this.trackInputs.length;
        int i;

        i = 0;

        // Copies events unchanged up to and including the first terminal event. If there is none,
        // i reaches len, the next loop never runs, and the track is returned as it is.
        while (i < len) {
            // The index result[i] is evaluated before i++, so each element i is copied to slot i.
            if (TrackInputs.isInclusionTerminal(result[i] = this.trackInputs[i++])) {
                break;
            }
        }

        TrackDataInput activityFromGeolocation = null;
        // resultLen is the next free slot in result. activityIndex starts out of range, but it is
        // read only while activityFromGeolocation is non-null, and those two are always set
        // together.
        int resultLen = i;
        // позиция последнего записанного периода активности
        int activityIndex = len;

        int currentInput = i;

        while (currentInput < len) {
            final TrackInput input = this.trackInputs[currentInput++];

            if (input instanceof TrackDataInput) {
                TrackDataInput activityFromNetwork = (TrackDataInput) input;

                // The current period is passed first and the accumulated one second. The merged
                // value overwrites the slot of the last written activity, even when idle or other
                // events were written after it.
                if (activityFromGeolocation != null && activityTailPredicate.test(Tuple.create(activityFromNetwork, activityFromGeolocation))) {
                    activityFromNetwork = activityTailCombiner.apply(Tuple.create(activityFromNetwork, activityFromGeolocation));
                    result[activityIndex] = activityFromNetwork;
                    activityFromGeolocation = activityFromNetwork;
                } else {
                    // A different geolocation, or the first activity after a terminal event, opens
                    // a new activity slot.
                    activityIndex = resultLen;
                    result[resultLen++] = activityFromNetwork;
                    activityFromGeolocation = activityFromNetwork;
                }
            } else {
                // Only a terminal event stops merging. Idle and other events in between do not
                // split same-geolocation activity.
                if (TrackInputs.isInclusionTerminal(input)) {
                    activityFromGeolocation = null;
                }

                result[resultLen++] = input;
            }
        }

        final List<TrackInput> list = new ArrayList<TrackInput>();

        int currentSource = 0;

        // Slots from resultLen onward stay null, so the first null marks the end of the compacted
        // data.
        while (currentSource < len) {
            final TrackInput input = result[currentSource++];

            if (input == null) {
                break;
            } else {
                list.add(input);
            }
        }

        return list;
    }

    public QuanetroTrackerSummary computeTotal() {
        // Double-checked locking: the totals are computed at most once per instance under the
        // lock, then read without it.
        if (this.memorizedSummary == null) {
            synchronized (this) {
                if (this.memorizedSummary == null) {
                    long distance = 0L;
                    long duration = 0L;
                    long idle = 0L;

                    // Only data and idle events count. Terminal events add nothing.
                    for (final TrackInput input : this.trackInputs) {
                        if (input instanceof TrackDataInput) {
                            distance += ((TrackDataInput) input).getDistanceTotal();
                            duration += ((TrackDataInput) input).getDurationTotal();
                        } else if (input instanceof TrackIdleInput) {
                            idle += ((TrackIdleInput) input).getDurationTotal();
                        }
                    }

                    this.memorizedSummary = new QuanetroTrackerSummary(
                            distance,
                            duration,
                            idle
                    );
                }
            }
        }

        return this.memorizedSummary;
    }

    @Override
    public boolean equals(final Object o) {
        // Trackers are equal when they are of exactly this class and their arrays hold equal
        // elements in the same order.
        return this == o ||
                o != null &&
                        QuanetroTracker.class == o.getClass() &&
                        Arrays.equals(this.trackInputs, ((QuanetroTracker) o).trackInputs);

    }

    /**
     * Scans in order and returns the geolocation of the first activity event. The result is none
     * when the track has no activity event.
     */
    public Option<Long> findFirstGeolocationId() {
        final Option<Long> result = Option.none();

        for (final TrackInput input : this.trackInputs) {
            if (input instanceof TrackDataInput) {
                return Option.create(((TrackDataInput) input).getGeolocationId());
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.trackInputs);
    }

    public boolean isEmpty() {
        return this.trackInputs.length == 0;
    }

    @Override
    public Iterator<TrackInput> iterator() {
        // The iterator is backed by a fixed-size Arrays.asList view, so remove throws
        // UnsupportedOperationException.
        return Arrays.asList(this.trackInputs).iterator();
    }

    public List<TrackInput> toList() {
        // Returns an independent, modifiable ArrayList. Changes to it do not reach the tracker.
        return new ArrayList<TrackInput>(Arrays.asList(this.trackInputs));
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("QuanetroTracker{");
        builder.append("trackInputs=").append(Arrays.toString(this.trackInputs));
        builder.append('}');
        return builder.toString();
    }

    @Override
    public QuanetroTracker apply(final TrackInput newInput) {
        // Dispatches on the runtime type of the event. Any type not listed falls through to return
        // this, so it is ignored.
        if (newInput instanceof TrackDataInput) {
            return acceptInput(
                    this,
                    (TrackDataInput) newInput,
                    activityTailPredicate,
                    activityTailCombiner
            );
        } else if (newInput instanceof TrackIdleInput) {
            return acceptInput(
                    this,
                    (TrackIdleInput) newInput,
                    idleTailPredicate,
                    idleTailCombiner
            );
        } else if (newInput instanceof EndOfInclusionTrackInput) {
            return acceptInput(
                    this,
                    (EndOfInclusionTrackInput) newInput,
                    endOfInclusionPredicate,
                    endOfInclusionCombiner
            );
        } else if (newInput instanceof EndOfInclusionTimeTrackInput) {
            return acceptInput(
                    this,
                    (EndOfInclusionTimeTrackInput) newInput,
                    endOfInclusionTimePredicate,
                    endOfInclusionTimeCombiner
            );
        } else {
            return this;
        }
    }

}
