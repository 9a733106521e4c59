/*
 * Asks the server, through CTI.call.connectClient, to connect a call between a contact and an
 * order's client. request builds the request from the two ids and sends it over the shared web
 * socket. When the reply comes back, handle posts BusConnectWithClientSuccess on the event bus
 * only if the reply carries no error, so subscribers hear nothing when the connection fails.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectWithClientSuccess;

public final class WSConnectWithClient extends WSMessage {

    public static void request(long contactId, long orderId) {
        Request request = new Request(contactId, orderId);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            App.instance.container.getEventBus().post(new BusConnectWithClientSuccess());
        }
    }

    public static final class Request extends WSRequest {

        private Request(long contactId, long orderId) {
            super("CTI.call.connectClient");
            params = new ParamsConnectWithClient(contactId, orderId);
        }

        @Override
        public Class getHandlerClass() {
            // Makes the socket layer parse the reply into WSConnectWithClient, whose handle then
            // decides whether the success event is posted.
            return WSConnectWithClient.class;
        }

        public static final class ParamsConnectWithClient extends Params {
            @SerializedName("contactId") final long contactId;
            @SerializedName("orderId") final long orderId;

            private ParamsConnectWithClient(long contactId, long orderId) {
                this.contactId = contactId;
                this.orderId = orderId;
            }
        }
    }
}
