/*
 * Socket message sent on connect, carrying the method name and the client ip; after the base error
 * routing, handling it fires the session auth time request.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionAuthTime;

public final class WSMethodOnConnect extends WSMessage {

    @SerializedName("method") public String method;
    @SerializedName("params") public Params params;

    @Override
    public void handle() {
        super.handle();
        // Sent even when the message carries an error, because the base handle only routes errors
        // and does not stop this step.
        WSSessionAuthTime.request();
    }

    public static final class Params {
        @SerializedName("ip") public String ip;

        private Params() {}
    }
}
