/*
 * Wraps the client's discount; Gson leaves it null when the loyalty object carries no discount
 * key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * The loyalty program of an order's client; its discount is fixed or a percent.
 */
public final class LoyaltyProgramDataDTO {
    @SerializedName("discount")
    public VariableAmount discount;
}
