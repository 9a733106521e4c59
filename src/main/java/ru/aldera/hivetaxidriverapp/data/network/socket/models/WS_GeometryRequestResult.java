/*
 * Holds one polygon as Gson reads a GeoJSON feature: properties carry the same polygonId and
 * priority as WS_GeometryConditions.Props, and geometry carries the coordinates.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tariff polygon as a GeoJSON feature: its id and priority, and its rings of [longitude,
 * latitude] points.
 */
public final class WS_GeometryRequestResult {
    @SerializedName("properties")
    public Properties properties;
    @SerializedName("geometry")
    public Geometry geometry;

    public static final class Properties {
        @SerializedName("polygonId")
        public long polygonId;
        @SerializedName("priority")
        public int priority;
    }

    public static final class Geometry {
        /**
         * Nested as rings, then points, then number pairs, so coordinates.get(0).get(2) is the
         * third point of the first (outer) ring, as [lon, lat].
         */
        @SerializedName("coordinates")
        public List<List<List<Double>>> coordinates;
    }
}
