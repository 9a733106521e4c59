/*
 * Pairs a latitude and longitude with a Joda-Time DateTime as one immutable value.
 */
package app.model4;

import org.joda.time.DateTime;

public final class TimedLocation {
    public final DateTime dateTime;
    public final double latitude;
    public final double longitude;

    public TimedLocation(double latitude, double longitude, DateTime dateTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.dateTime = dateTime;
    }
}
