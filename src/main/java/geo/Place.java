/*
 * Immutable named point; the constructor takes the name first and stores latitude and longitude as
 * floats, unchecked.
 */
package geo;

public final class Place {
    public final float latitude;
    public final float longitude;
    public final String name;

    public Place(String name, float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }
}
