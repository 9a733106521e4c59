/*
 * Holds a receipt as Gson reads it: the payment type, the amounts toPay, paid, total and bonuses
 * as exact BigDecimals, the line items, and the route addresses as text.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * The receipt of a closed or re-estimated order; route holds the addresses as text.
 */
public final class WS_Receipt {
    @SerializedName("paymentType")
    public String paymentType;
    @SerializedName("toPay")
    public BigDecimal toPay;
    @SerializedName("paid")
    public BigDecimal paid;
    @SerializedName("total")
    public BigDecimal total;
    @SerializedName("bonuses")
    public BigDecimal bonuses;
    @SerializedName("items")
    public List<Item> items;
    @SerializedName("route")
    public List<String> route;

    /**
     * One receipt line with a title and its cost; cost is null when the server leaves it out.
     */
    public static final class Item {
        @SerializedName("title")
        public String title;
        @SerializedName("cost")
        public BigDecimal cost;
    }
}
