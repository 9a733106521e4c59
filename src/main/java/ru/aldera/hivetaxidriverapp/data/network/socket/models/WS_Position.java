/*
 * Holds a fixed latitude and longitude set by the constructor and written by Gson as lat and lon,
 * the same keys GpsPosition uses.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's position that an address search is run near.
 */
public final class WS_Position {
    @SerializedName("lat")
    public final double lat;
    @SerializedName("lon")
    public final double lon;

    public WS_Position(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
