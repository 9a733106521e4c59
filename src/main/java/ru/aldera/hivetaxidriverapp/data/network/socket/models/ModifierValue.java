/*
 * Gson reads the modifier's type string and value; value is a BigDecimal, so the amount keeps its
 * decimal digits exactly.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * The cost modifier of an order: added to the cost when its type is "add", otherwise multiplying
 * it.
 */
public final class ModifierValue {
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public BigDecimal value;
}
