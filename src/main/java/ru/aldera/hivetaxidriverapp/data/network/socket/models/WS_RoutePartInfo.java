/*
 * Each element of points is a two-number array with longitude first, so points.get(0)[1] is the
 * first point's latitude; meters is null when absent.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One part of a calculated route: its length in metres and its points as [longitude, latitude].
 */
public final class WS_RoutePartInfo {
    @SerializedName("meters")
    public Float meters;
    @SerializedName("points")
    public List<Double[]> points;
}
