/*
 * Holds a tariff's id, name and option list; each option carries its own state, so the driver's
 * picks travel inside this list.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A client tariff a free ride can be ordered with, and its options.
 */
public final class WS_ClientTariff {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("options")
    public List<WS_ClientTariffOption> options;
}
