/*
 * status is a raw int code as the server sends it; orderId ties the status to its order.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a call or SMS to the client of an order.
 */
public final class WS_NotificationStatus {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("status")
    public int status;
}
