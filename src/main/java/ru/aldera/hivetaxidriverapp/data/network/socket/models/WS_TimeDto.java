package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * Sent as the "waiting" field built from a minute count.
 */
public final class WS_TimeDto {
    @SerializedName("waiting")
    public final String wait;

    public WS_TimeDto(final int minutes) {
        // The minute count is formatted with a "PT" prefix and "S" suffix.
        this.wait = "PT" + minutes + "S";
    }
}
