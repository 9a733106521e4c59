/*
 * Holds a fixed latitude and longitude, set once through the constructor and written by Gson as
 * the lat and lon keys.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * A point of a route request.
 */
public final class GpsPosition {
    @SerializedName("lat")
    public final double lat;
    @SerializedName("lon")
    public final double lon;

    public GpsPosition(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
