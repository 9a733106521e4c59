/*
 * Holds an immutable, non-negative idle duration. Every value passes through create, which rejects
 * negatives. add sums two durations and decompose splits one into two by a factor, both returning
 * new instances.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.AbstractTrackInput;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

/**
 * Built-in implementation of {@link TrackIdleInput}
 */
public class BuiltInTrackIdleInput extends AbstractTrackInput implements TrackIdleInput {

    private final long durationTotal;

    private BuiltInTrackIdleInput(long durationTotal) {
        super("idle");
        this.durationTotal = durationTotal;
    }

    /**
     * Rejects a negative duration with IllegalArgumentException. Zero is allowed and makes isEmpty
     * true.
     */
    public static TrackIdleInput create(long durationTotal) {
        if (durationTotal<0) throw new IllegalArgumentException("Duration may take only non negative values");
        return new BuiltInTrackIdleInput(durationTotal);
    }

    @Override
    public TrackIdleInput add(TrackIdleInput that) {
        // Goes through create, so the sum is checked again for negativity.
        return create(
                getDurationTotal()+that.getDurationTotal()
        );
    }

    @Override
    public Tuple<TrackIdleInput, TrackIdleInput> decompose(BigDecimal factor) {
        // Scales the duration by the factor and narrows it with intValue. Example: 90 with factor
        // 0.5 gives 45 here and 45 for the remainder. Because the remainder also passes through
        // create, a first part larger than the whole makes the call throw.
        final TrackIdleInput input1 = create(
                new BigDecimal(getDurationTotal()).multiply(factor, Defaults.mathContext).intValue()
        );
        final TrackIdleInput input2 = create(
                getDurationTotal()-input1.getDurationTotal()
        );
        return Tuple.create(input1, input2);
    }

    @Override
    public long getDurationTotal() {
        return durationTotal;
    }

    @Override
    public boolean isEmpty() {
        return durationTotal == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class comparison, so a subclass instance is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        BuiltInTrackIdleInput that = (BuiltInTrackIdleInput) o;

        if (getDurationTotal() != that.getDurationTotal()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (int) (getDurationTotal() ^ (getDurationTotal() >>> 32));
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BuiltInTrackIdleInput{");
        sb.append("durationTotal=").append(durationTotal);
        sb.append('}');
        return sb.toString();
    }
}
