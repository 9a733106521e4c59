/*
 * distance is a boxed Float, so a route update without a length stays null; route keeps the
 * addresses in the server's order.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Route of an order: its addresses in order and its length in metres.
 */
public final class WS_Route {
    @SerializedName("route")
    public List<WS_Address> route;
    @SerializedName("distance")
    public Float distance;
}
