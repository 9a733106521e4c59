/*
 * A two-step builder: mode records a byte and returns the builder, then build yields the
 * TripComponent.
 */
package analytics;

import trip.TripComponent;

/**
 * The builder of the return trip screen's component, which Home's driver component hands out (as
 * getAnalytics, returnTripBuilder): the mode (1 set up a return trip, 2 reset it), then build.
 */
public interface Analytics {
    Analytics mode(byte mode);

    TripComponent build();
}
