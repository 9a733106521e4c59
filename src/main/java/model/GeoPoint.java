/*
 * Immutable location value whose constructor takes latitude first. Bearing and speed are boxed
 * Floats, so readers must check for null before unboxing or a NullPointerException follows.
 */
package model;

/**
 * A location fix as the app passes it on (BusLocationNewGood, maps, quanetro): position, bearing in
 * degrees and speed in km/h. Bearing and speed are null when the fix has none.
 */
public final class GeoPoint {
    public final double latitude;
    public final double longitude;
    public final Float bearing;
    public final Float speed;

    public GeoPoint(double latitude, double longitude, Float bearing, Float speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
        this.speed = speed;
    }
}
