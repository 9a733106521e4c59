/*
 * Requests the chat for an order through Order.chat and passes the reply's connection path on to
 * the app. request sends the order id under "orderId". handle runs on the reply and posts
 * BusGetChat with result.connectionPath only when there is no error and a result was parsed.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GetChat;
import ru.aldera.hivetaxidriverapp.domain.bus.BusGetChat;

public final class WSOrderChat extends WSMessage {

    @SerializedName("result")
    private WS_GetChat result;

    public static void request(long orderId) {
        Request request = new Request(orderId);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        // Both checks are needed: the null check stops an error-free reply that lacks a result
        // from throwing on result.connectionPath.
        if (error == null && result != null) {
            App.instance.container.getEventBus().post(new BusGetChat(result.connectionPath));
        }
    }

    public static final class Request extends WSRequest {

        public Request(long orderId) {
            super("Order.chat");
            params = new ParamsOrderChat(orderId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderChat.class;
        }

        public static final class ParamsOrderChat extends Params {
            @SerializedName("orderId")
            final long orderId;

            private ParamsOrderChat(long orderId) {
                this.orderId = orderId;
            }
        }
    }
}
