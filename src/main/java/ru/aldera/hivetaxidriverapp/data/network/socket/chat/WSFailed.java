package ru.aldera.hivetaxidriverapp.data.network.socket.chat;

import com.squareup.moshi.JsonClass;

/**
 * Failed chat message; only the "2.0" version is set, all other fields are null.
 */
@JsonClass(generateAdapter = true)
public final class WSFailed extends WsChatMessage {
    public WSFailed() {
        super("2.0", null, null, null);
    }
}
