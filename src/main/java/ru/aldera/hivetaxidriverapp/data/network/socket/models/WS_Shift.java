/*
 * carId is a primitive long and reads as 0 when the reply omits it.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * A started shift.
 */
public final class WS_Shift {
    @SerializedName("carId")
    public long carId;
}
