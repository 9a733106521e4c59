/*
 * Holds one immutable point as latitude and longitude, with heading and accuracy as nullable boxed
 * Floats.
 */
package app.model4;

public final class GeoPoint2 {
    public final Float accuracy;
    public final Float heading;
    public final double latitude;
    public final double longitude;

    public GeoPoint2(double latitude, double longitude, Float heading, Float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.heading = heading;
        this.accuracy = accuracy;
    }
}
