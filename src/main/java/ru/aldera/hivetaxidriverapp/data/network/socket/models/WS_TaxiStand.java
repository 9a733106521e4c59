/*
 * Holds a stand's id, name and queue size, and its polygon, whose coordinates are kept as maps
 * LatLng points that outline the stand's area.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A taxi stand: its area on the map and the number of drivers queued there.
 */
public final class WS_TaxiStand {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("queueSize")
    public int queueSize;
    @SerializedName("polygon")
    public Polygon polygon;

    public static final class Polygon {
        @SerializedName("coordinates")
        public List<LatLng> coordinates;
    }
}
