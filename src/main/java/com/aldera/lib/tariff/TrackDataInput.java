/*
 * Carries both distance and time so one input can be priced by each. splitTimeAndDistance
 * separates the two, add merges two periods and decompose splits one by share.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Tuple;

/**
 * A period of travel within one geolocation: distance (metres) and duration, each as the part to
 * account and the total.
 */
public interface TrackDataInput extends TrackInput, Decomposable<TrackDataInput> {

    /**
     * The duration part and the distance part of this input, in that order.
     */
    Tuple<TrackDataInput, TrackDataInput> splitTimeAndDistance();

    TrackDataInput add(TrackDataInput that);

    long getDistanceAccounted();

    long getDistanceTotal();

    long getDurationAccounted();

    long getDurationTotal();

    /**
     * Quanetro.trackDistanceAndTime without an id uses geolocation 0.
     */
    long getGeolocationId();
}
