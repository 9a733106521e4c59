/*
 * carId is a primitive long, so a shift sent without a car reads as 0, while a missing call sign
 * stays null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * The open shift of the driver: its call sign and car.
 */
public final class WS_DriverShiftDto {
    @SerializedName("callSign")
    public String callSign;
    @SerializedName("carId")
    public long carId;
}
