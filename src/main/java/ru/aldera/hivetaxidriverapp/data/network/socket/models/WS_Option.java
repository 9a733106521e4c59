/*
 * enabled and locked are primitive booleans, so a flag missing from the reply reads as false,
 * which gives a switched-off, unlocked option.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * A car option as listed by Car.options.get; a locked option cannot be switched.
 */
public final class WS_Option {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("locked")
    public boolean locked;
}
