/*
 * cost is a BigDecimal so the price stays exact; timeBoundary is kept as the server's string,
 * unparsed, and orderCountBoundary is boxed, so an absent boundary reads as null and never as a
 * limit of 0.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * A driver plan (PritaRex) the driver can activate; the boundaries are absent when the plan has
 * none.
 */
public final class WS_DriverPlanInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("cost")
    public BigDecimal cost;
    @SerializedName("timeBoundary")
    public String timeBoundary;
    @SerializedName("orderCountBoundary")
    public Integer orderCountBoundary;
}
