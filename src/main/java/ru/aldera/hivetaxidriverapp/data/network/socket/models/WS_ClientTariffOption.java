/*
 * state is a primitive boolean, so an option sent without it reads as not picked; id reads as 0
 * when absent.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * An option of a client tariff; state is whether the driver picked it.
 */
public final class WS_ClientTariffOption {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("state")
    public boolean state;
}
