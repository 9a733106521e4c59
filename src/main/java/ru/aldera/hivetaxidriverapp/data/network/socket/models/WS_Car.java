/*
 * Holds a car's id, brand, model, registration number and option list as the server sends them;
 * optionList is null when the car comes without options.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A car of the driver; the call sign is not sent with the car but filled in from its department.
 */
public final class WS_Car {
    @SerializedName("id")
    public long id;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("modelName")
    public String modelName;
    @SerializedName("regnum")
    public String regnum;
    @SerializedName("optionList")
    public List<WS_CarOption> optionList;

    /**
     * transient keeps Gson from reading or writing this field, so it stays null until a call sign
     * is copied in.
     */
    public transient String callSign;
}
