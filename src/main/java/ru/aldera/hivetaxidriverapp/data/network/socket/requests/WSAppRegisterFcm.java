/*
 * Sends a token to the server as an App.registerFcm call, with "2.0" as the second request
 * argument and the token under the params key token. handle() only runs the base handling and
 * posts no bus event, so the caller gets no notice of success or failure.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSAppRegisterFcm extends WSMessage {

    public static void request(String token) {
        final Request request = new Request(token);
        App.instance.container.getNetwork().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        // Only calls the base handler; no result field is declared, so any result in the reply
        // goes unread here.
        super.handle();
    }

    public static final class Request extends WSRequest {
        
        private Request(final String token) {
            super("App.registerFcm", "2.0");
            this.params = new ParamsAppRegisterFcm(token);
        }

        @Override
        public Class getHandlerClass() {
            return WSAppRegisterFcm.class;
        }

        public static final class ParamsAppRegisterFcm extends WSRequest.Params {
            @SerializedName("token")
            final String token;

            private ParamsAppRegisterFcm(final String token) {
                this.token = token;
            }

        }
    }
}
