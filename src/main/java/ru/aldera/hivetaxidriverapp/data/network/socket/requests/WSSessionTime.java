/*
 * Sends a standalone Session.time request and passes the returned time to DateUtils.syncTime.
 * Unlike WSSessionAuthTime, its reply does not start authentication, and its Request does not
 * carry the WSSessionAuthType marker.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import app.ui.util.DateUtils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSSessionTime extends WSMessage {

    @SerializedName("result")
    private Result result;

    public static void request() {
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request());
    }

    @Override
    public void handle() {
        super.handle();

        // An error reply or a missing result leaves the clock sync untouched.
        if (result == null) {
            return;
        }

        DateUtils.syncTime(result.time);
    }

    public static final class Request extends WSRequest {

        private Request() {
            super("Session.time");
            this.params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSSessionTime.class;
        }
    }

    public static final class Result {
        @SerializedName("time")
        String time;

        private Result() {}
    }
}
