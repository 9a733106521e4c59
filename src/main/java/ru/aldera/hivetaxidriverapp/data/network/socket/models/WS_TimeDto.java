package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * Sent as the "waiting" field built from a count of seconds.
 */
public final class WS_TimeDto {
    @SerializedName("waiting")
    public final String wait;

    public WS_TimeDto(final int seconds) {
        // The seconds are formatted as an ISO-8601 duration, with a "PT" prefix and "S" suffix.
        this.wait = "PT" + seconds + "S";
    }
}
