/*
 * Marks a geolocation while carrying no measurement. Every distance and duration getter returns 0,
 * yet isEmpty reports false, so consumers do not skip it as empty. splitTimeAndDistance returns
 * this same instance for both halves. add and decompose are not supported and throw
 * UnsupportedOperationException. Equality depends only on the geolocation.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.AbstractTrackInput;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

/**
 * Overlay TrackInput returns same input for all {@link #splitTimeAndDistance()} deltas
 */
public final class BuiltInTrackOverlayDataInput extends AbstractTrackInput implements TrackDataInput {

    /**
     * The geolocation is the only state, and equals and hashCode rely on it alone.
     */
    private final long geolocationId;

    private BuiltInTrackOverlayDataInput(long geolocationId) {
        super("overlay");
        this.geolocationId = geolocationId;
    }

    public static BuiltInTrackOverlayDataInput create(long geolocationId) {
        return new BuiltInTrackOverlayDataInput(geolocationId);
    }

    @Override
    public Tuple<TrackDataInput, TrackDataInput> splitTimeAndDistance() {
        // Both the time half and the distance half are this very object.
        return Tuple.createM(this, this);
    }

    @Override
    public TrackDataInput add(TrackDataInput that) {
        // Always throws, so callers that merge inputs must not pass an overlay.
        throw new UnsupportedOperationException("Impossible to add something to "+BuiltInTrackOverlayDataInput.class.getCanonicalName());
    }

    @Override
    public Tuple<TrackDataInput, TrackDataInput> decompose(BigDecimal factor) {
        // Always throws, so callers must not try to split an overlay by a factor.
        throw new UnsupportedOperationException("Impossible to decompose something to "+BuiltInTrackOverlayDataInput.class.getCanonicalName());
    }

    @Override
    public long getDistanceAccounted() {
        return 0;
    }

    @Override
    public long getDistanceTotal() {
        return 0;
    }

    @Override
    public long getDurationAccounted() {
        return 0;
    }

    @Override
    public long getDurationTotal() {
        return 0;
    }

    @Override
    public long getGeolocationId() {
        return geolocationId;
    }

    @Override
    public boolean isEmpty() {
        // Returns false even though every measure is zero. This is what separates an overlay from
        // an empty BuiltInTrackDataInput.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BuiltInTrackOverlayDataInput that = (BuiltInTrackOverlayDataInput) o;

        if (geolocationId != that.geolocationId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (int) (geolocationId ^ (geolocationId >>> 32));
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BuiltInTrackOverlayDataInput{");
        sb.append("geolocationId=").append(geolocationId);
        sb.append('}');
        return sb.toString();
    }
}
