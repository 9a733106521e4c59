/*
 * Sends an Order.decline request that carries the order id under "id". The class defines no handle
 * of its own, so a reply gets only the handling WSMessage provides, and nothing here reacts to its
 * result or error.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSOrderDecline extends WSMessage {

    public static void request(long orderId) {
        Request request = new Request(orderId);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    public static final class Request extends WSRequest {

        private Request(long orderId) {
            super("Order.decline");
            params = new ParamsOrderDecline(orderId);
        }

        @Override
        public Class getHandlerClass() {
            // Routes the reply to WSOrderDecline, so its inherited handling runs.
            return WSOrderDecline.class;
        }

        public static final class ParamsOrderDecline extends Params {
            @SerializedName("id") final long id;

            private ParamsOrderDecline(long id) {
                this.id = id;
            }
        }
    }
}
