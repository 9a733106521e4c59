/*
 * Holds an option id and its display title as the server sends them in an order's carOptions.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * An option of an order's tariff, shown by its title.
 */
public final class WS_TariffOption {
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
}
