/*
 * Entry point of the taximeter. Take a builder from newInitialStateBuilder and build the initial
 * state. Then pass each track event or order change through the matching method and keep the
 * returned state for the next call. Because given states stay unchanged, an earlier state can be
 * kept and reused, for example to price an alternative.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.quanetro.QuanetroTracker;

import java.math.BigDecimal;

/**
 * The taximeter of one tariff: each operation takes a state and returns the next one with its
 * cost, leaving the given state as it was.
 */
public interface Quanetro {

    QuanetroFsmState addAdditionalAddress(QuanetroFsmState state);

    QuanetroFsmState addOption(QuanetroFsmState state, long optionId);

    Quanetro fixedCostQuanetro();

    QuanetroFsmStateBuilder newInitialStateBuilder();

    QuanetroFsmState removeAdditionalAddress(QuanetroFsmState state);

    QuanetroFsmState removeDriverCorrection(QuanetroFsmState state);

    QuanetroFsmState removeOption(QuanetroFsmState state, long optionId);

    /**
     * Travel in geolocation 0.
     */
    QuanetroFsmState trackDistanceAndTime(QuanetroFsmState state, long distanceAccounted, long distanceTotal,
                                          long durationAccounted, long durationTotal);

    /**
     * The accounted amounts are the part to charge and the totals the whole period, in metres and
     * milliseconds as in TrackDataInput.
     */
    QuanetroFsmState trackDistanceAndTime(QuanetroFsmState state, long geolocationId, long distanceAccounted,
                                          long distanceTotal, long durationAccounted, long durationTotal);

    QuanetroFsmState trackIdle(QuanetroFsmState state, long idlePeriod);

    QuanetroFsmState updateDriverCorrection(QuanetroFsmState state, BigDecimal updatedDriverCorrection);

    QuanetroFsmState updateFinalTransfer(QuanetroFsmState state, BigDecimal finalTransfer);

    /**
     * Replays a whole track from the state's settings.
     */
    QuanetroFsmState updateTrack(QuanetroFsmState state, QuanetroTracker trackData);
}
