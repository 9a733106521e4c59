/*
 * Deactivates a plan activation through PritaRex.deactivate, sending the activation id under
 * "activationId". handle posts no event and only writes a debug log under the "WPlansTest" tag. On
 * failure it logs the error serialized to JSON by Gson; on success it logs a fixed message.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import timber.log.Timber;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSPritaRexDeactivate extends WSMessage {

    public static void request(String activationId) {
        Request request = new Request(activationId);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        if (error != null) {
            // Timber.tag applies only to the next log call, so it is repeated before each
            // Timber.d.
            Timber.tag("WPlansTest");
            Timber.d("errorWSPritaRexDeactivate = %s", new Gson().toJson(error));
        } else {
            Timber.tag("WPlansTest");
            Timber.d("WSPritaRexDeactivate = ");
        }
    }

    public static final class Request extends WSRequest {
        private Request(String activationId) {
            // Takes the activation id under "activationId", not the plan id used by
            // PritaRex.activate.
            super("PritaRex.deactivate");
            params = new ParamsPritaRexDeactivate(activationId);
        }

        @Override
        public Class getHandlerClass() {
            // Routes the reply to this class, so only logging follows it.
            return WSPritaRexDeactivate.class;
        }

        public static final class ParamsPritaRexDeactivate extends Params {
            @SerializedName("activationId") final String activationId;

            private ParamsPritaRexDeactivate(String activationId) {
                this.activationId = activationId;
            }
        }
    }
}
