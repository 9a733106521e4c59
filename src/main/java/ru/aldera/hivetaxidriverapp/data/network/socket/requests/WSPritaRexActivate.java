/*
 * Activates a plan through PritaRex.activate, sending the plan id under "driverPlanId". On a reply
 * without an error, handle posts BusPritaRexActivate with the reply's "result" string. That string
 * is null if the reply has none, and nothing is posted on error.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexActivate;

public final class WSPritaRexActivate extends WSMessage {

    /**
     * Parsed from the reply's "result" field as plain text; nothing here checks its content.
     */
    @SerializedName("result") String result;

    public static void request(String driverPlanId) {
        Request request = new Request(driverPlanId);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            App.instance.container.getEventBus().post(new BusPritaRexActivate(result));
        }
    }

    public static final class Request extends WSRequest {
        private Request(String driverPlanId) {
            super("PritaRex.activate");
            params = new ParamsPritaRexActivate(driverPlanId);
        }

        @Override
        public Class getHandlerClass() {
            return WSPritaRexActivate.class;
        }

        public static final class ParamsPritaRexActivate extends Params {
            /**
             * A null plan id is passed through unchanged into the request parameters.
             */
            @SerializedName("driverPlanId") final String driverPlanId;

            private ParamsPritaRexActivate(String driverPlanId) {
                this.driverPlanId = driverPlanId;
            }
        }
    }
}
