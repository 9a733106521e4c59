/*
 * Holds the type string and BigDecimal value of an amount. The getters return the fields as read
 * with no check, so a missing type or value comes back as null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * An amount that is either fixed or a percent, by its type ("fixed" or "percent").
 */
public final class VariableAmount {
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public BigDecimal value;

    public String getType() {
        return type;
    }

    public BigDecimal getValue() {
        return value;
    }
}
