/*
 * Holds one timestamped sample. It is either a position read from an Android Location, or a marker
 * that carries only a time with a tariff or an integer state. Any point can also hold the fare
 * segment attached to it, convert back to a Location, and measure the great-circle distance in
 * metres to another point.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import android.location.Location;

public final class GeoPoint2 {
    public double latitude;
    public double longitude;
    public float bearing;
    public float speed;
    public float accuracy;
    public String provider;
    public long timeMs;
    public TariffConfig tariff;
    public QuanetroSegment segment;

    /**
     * Defaults to 0, and only the (timeMs, state) constructor sets it.
     */
    public int state = 0;

    public GeoPoint2(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.bearing = location.getBearing();
        this.speed = location.getSpeed();
        this.accuracy = location.getAccuracy();
        this.provider = location.getProvider();
        this.timeMs = location.getTime();
    }

    public GeoPoint2() {
    }

    public GeoPoint2(TariffConfig tariffConfig, long timeMs) {
        this.tariff = tariffConfig;
        this.timeMs = timeMs;
    }

    public GeoPoint2(long timeMs, int state) {
        this.timeMs = timeMs;
        this.state = state;
    }

    /**
     * The point as a Location (position and time), e.g. to measure the way from it.
     */
    public final Location toLocation() {
        // Bearing, speed and accuracy are not carried over, and the provider string is passed on
        // as it is.
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(timeMs);
        return location;
    }

    // определение дистанции между точками
    public final float distanceTo(GeoPoint2 other) {
        double otherLat = other.latitude;
        double otherLon = other.longitude;
        // If either point has a coordinate pair of exactly 0,0, the method returns 0 metres
        // instead of computing a distance.
        if ((otherLat == 0.0 && otherLon == 0.0) || (this.latitude == 0.0 && this.longitude == 0.0)) {
            return 0.0f;
        }
        double lat1 = this.latitude * Math.PI / 180.0;
        double lat2 = otherLat * Math.PI / 180.0;
        double lon1 = this.longitude * Math.PI / 180.0;
        double lon2 = otherLon * Math.PI / 180.0;
        double d = ((lat1 - lat2) / 2.0);
        double d2 = Math.sin(d);
        double dLon = ((lon1 - lon2) / 2.0);
        // This is the haversine term sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2). The distance
        // is 2·R·asin(√term) with R = 6372795 m, so points one degree of latitude apart give about
        // 111 226 m.
        double d3 = Math.sin(dLon) * (Math.sin(dLon) * (Math.cos(lat2) * Math.cos(lat1))) + (d2 * d2);
        double asin = Math.asin(Math.sqrt(d3));
        return (float)(2.0 * asin * 6372795.0);
    }
}
