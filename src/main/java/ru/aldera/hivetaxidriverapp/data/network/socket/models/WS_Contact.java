/*
 * Holds a contact's id and value as Gson reads them; id is a primitive long, so a contact sent
 * without one reads as 0.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * A contact (of the driver's session or of an order's client): its id for calls through the
 * server and its value, such as a phone number.
 */
public final class WS_Contact {
    @SerializedName("id")
    public long id;
    @SerializedName("value")
    public String value;
}
