/*
 * Holds one immutable travel measurement for a geolocation: accounted and total distance, and
 * accounted and total duration. The public factory create enforces accounted ≤ total. add,
 * splitTimeAndDistance and decompose build new instances through the private constructor and keep
 * that rule by construction. add sums two inputs from the same geolocation. splitTimeAndDistance
 * separates the time measures from the distance measures. decompose cuts an input into two parts
 * by a fraction.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.AbstractTrackInput;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

/**
 * Default implementation of {@link TrackDataInput}
 */
public final class BuiltInTrackDataInput extends AbstractTrackInput implements TrackDataInput {

    /**
     * Identifies the geolocation. add refuses to merge inputs whose identifiers differ.
     */
    private final long geolocationId;
    /**
     * Holds the accounted part of the distance, which never exceeds distanceTotal for instances
     * built by create.
     */
    private final long distanceAccounted;
    private final long distanceTotal;
    /**
     * Holds the accounted part of the duration, which never exceeds durationTotal for instances
     * built by create.
     */
    private final long durationAccounted;
    private final long durationTotal;

    /**
     * Skips validation. Callers here pass only values derived from already valid instances.
     */
    private BuiltInTrackDataInput(long geolocationId, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal) {
        super("travel");
        this.geolocationId = geolocationId;
        this.distanceAccounted = distanceAccounted;
        this.distanceTotal = distanceTotal;
        this.durationAccounted = durationAccounted;
        this.durationTotal = durationTotal;
    }

    /**
     * Rejects an accounted distance or duration above its total. The exception message lists all
     * five arguments. No other check is made.
     */
    public static BuiltInTrackDataInput create(long geolocationId, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal) {
        /* Validate input */
        boolean invalid =   distanceAccounted > distanceTotal || durationAccounted > durationTotal;

        if (invalid) {
            throw new IllegalArgumentException("accounted value must be always less then or equal to corresponding total. " +
                            "This error  has occurred on the following input: [geolocationId=" + geolocationId
                    + ", distanceAccounted=" + distanceAccounted + ", distanceTotal=" + distanceTotal
                    + ", durationAccounted=" + durationAccounted + ", durationTotal=" + durationTotal + "]");
        }

        return new BuiltInTrackDataInput(geolocationId, distanceAccounted, distanceTotal, durationAccounted, durationTotal);
    }

    /**
     * All four measures are zero, so the result reports isEmpty as true.
     */
    public static BuiltInTrackDataInput createEmpty(long geolocationId) {
        return create(geolocationId, 0, 0, 0, 0);
    }

    @Override
    public Tuple<TrackDataInput, TrackDataInput> splitTimeAndDistance() {
        // The first element keeps only the duration measures and the second keeps only the
        // distance measures. Both keep the same geolocation.
        return Tuple.createM(
                new BuiltInTrackDataInput(geolocationId, 0, 0, durationAccounted, durationTotal),
                new BuiltInTrackDataInput(geolocationId, distanceAccounted, distanceTotal, 0, 0)
        );
    }

    @Override
    public TrackDataInput add(TrackDataInput that) {
        // Both inputs must share a geolocation. Summing each measure keeps accounted ≤ total,
        // because each operand already satisfies it.
        if (that.getGeolocationId() != getGeolocationId()) throw new IllegalArgumentException("Can accept only tracks within my geolocation");
        return new BuiltInTrackDataInput(
                getGeolocationId(),
                getDistanceAccounted()+that.getDistanceAccounted(),
                getDistanceTotal()+that.getDistanceTotal(),
                getDurationAccounted()+that.getDurationAccounted(),
                getDurationTotal()+that.getDurationTotal()
        );
    }

    @Override
    public Tuple<TrackDataInput, TrackDataInput> decompose(BigDecimal factor) {

        // The factor must lie in the closed range 0 to 1. Otherwise IllegalArgumentException is
        // thrown.
        if (factor.compareTo(BigDecimal.ZERO)<0 || factor.compareTo(BigDecimal.ONE)>0) {
            throw new IllegalArgumentException(String.format("Decomposition argument must be in [0..1] interval, but received factor=%s", factor));
        }

        // Scales each total by the factor. longValue drops the fractional part, so the first part
        // rounds toward zero and the remainder goes to the second part.
        final long totalDistance = new BigDecimal(getDistanceTotal()).multiply(factor, Defaults.mathContext).longValue();
        final long totalDuration = new BigDecimal(getDurationTotal()).multiply(factor, Defaults.mathContext).longValue();


        // The first part takes as much accounted value as its scaled total allows. Example: total
        // distance 1000, accounted 700 and factor 0.25 give the first part total 250 with
        // accounted min(250, 700) = 250.
        final TrackDataInput input1 = new BuiltInTrackDataInput(
                getGeolocationId(),
                Math.min(totalDistance, getDistanceAccounted()),
                totalDistance,
                Math.min(totalDuration, getDurationAccounted()),
                totalDuration
        );
        // The second part receives what is left. Continuing the example, it gets accounted 700 −
        // 250 = 450 and total 1000 − 250 = 750, so accounted ≤ total still holds.
        final TrackDataInput input2 = new BuiltInTrackDataInput(
                getGeolocationId(),
                getDistanceAccounted() - input1.getDistanceAccounted(),
                getDistanceTotal()-input1.getDistanceTotal(),
                getDurationAccounted() - input1.getDurationAccounted(),
                getDurationTotal()-input1.getDurationTotal()
        );
        return Tuple.create(input1, input2);
    }

    @Override
    public long getDistanceAccounted() {
        return distanceAccounted;
    }

    @Override
    public long getDistanceTotal() {
        return distanceTotal;
    }

    @Override
    public long getDurationAccounted() {
        return durationAccounted;
    }

    @Override
    public long getDurationTotal() {
        return durationTotal;
    }

    @Override
    public long getGeolocationId() {
        return geolocationId;
    }

    @Override
    public boolean isEmpty() {
        // An input is empty only when all four measures are zero. The geolocation is ignored.
        return getDistanceAccounted() == 0 &&
                getDistanceTotal() == 0 &&
                getDurationAccounted() == 0 &&
                getDurationTotal() == 0
                ;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matches only the exact runtime class, so other TrackDataInput implementations are never
        // equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        BuiltInTrackDataInput that = (BuiltInTrackDataInput) o;

        if (getGeolocationId() != that.getGeolocationId()) return false;
        if (getDistanceAccounted() != that.getDistanceAccounted()) return false;
        if (getDistanceTotal() != that.getDistanceTotal()) return false;
        if (getDurationAccounted() != that.getDurationAccounted()) return false;
        if (getDurationTotal() != that.getDurationTotal()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR-ing its high and low halves, then combines the fields
        // with the multiplier 31.
        int result = (int) (getGeolocationId() ^ (getGeolocationId() >>> 32));
        result = 31 * result + (int) (getDistanceAccounted() ^ (getDistanceAccounted() >>> 32));
        result = 31 * result + (int) (getDistanceTotal() ^ (getDistanceTotal() >>> 32));
        result = 31 * result + (int) (getDurationAccounted() ^ (getDurationAccounted() >>> 32));
        result = 31 * result + (int) (getDurationTotal() ^ (getDurationTotal() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BuiltInTrackDataInput{");
        sb.append("geolocationId=").append(geolocationId);
        sb.append(", distanceAccounted=").append(distanceAccounted);
        sb.append(", distanceTotal=").append(distanceTotal);
        sb.append(", durationAccounted=").append(durationAccounted);
        sb.append(", durationTotal=").append(durationTotal);
        sb.append('}');
        return sb.toString();
    }

}
