/*
 * Fetches the server time as the first step of authentication: the reply's time goes to
 * DateUtils.syncTime, and only after that is WSSessionAuth.request sent. WSSessionAuth therefore
 * formats its datetime after the sync.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import app.ui.util.DateUtils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSSessionAuthTime extends WSMessage {
    @SerializedName("result")
    WSSessionAuthTime.Result result;

    // запрос времени сервера перед авторизацией
    public static void request() {
        App.instance.container.getConnection().getWebSocket().sendRequest(new WSSessionAuthTime.Request());
    }

    @Override
    public void handle() {
        super.handle();

        if (result != null) {
            DateUtils.syncTime(result.time);
        }

        // Runs whether the reply held an error or a result, so authentication is attempted after
        // every reply to this request.
        WSSessionAuth.request();
    }

    public static final class Result {
        @SerializedName("time")
        String time;
    }

    public static final class Request extends WSRequest implements WSSessionAuthType {
        private Request() {
            super("Session.time");
            this.params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSSessionAuthTime.class;
        }
    }
}
