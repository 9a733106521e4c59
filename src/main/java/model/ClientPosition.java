/*
 * Immutable snapshot of a position report. The constructor takes longitude before latitude, unlike
 * GeoPoint, so positional calls must keep that order.
 */
package model;

import org.joda.time.DateTime;

/**
 * The client's last reported position for an order, with the server time of the report. Held in
 * the order's costRef until ClientPositionTimeout clears it.
 */
public final class ClientPosition {
    public final double longitude;
    public final double latitude;
    public final DateTime time;

    public ClientPosition(double longitude, double latitude, DateTime time) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
    }
}
