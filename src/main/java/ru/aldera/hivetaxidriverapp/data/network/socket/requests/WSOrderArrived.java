/*
 * Sends an Order.arrived request that carries the order id under "id". handle only calls the base
 * handling. Whether or not the reply carries an error, nothing here posts an event or changes any
 * state.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSOrderArrived extends WSMessage {

    public static void request(long orderId) {
        Request request = new Request(orderId);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        // Only the inherited handling runs; nothing in this class reads the reply's result or its
        // error.
        super.handle();
    }

    public static final class Request extends WSRequest {
        private Request(long orderId) {
            super("Order.arrived");
            params = new ParamsOrderArrived(orderId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderArrived.class;
        }

        public static final class ParamsOrderArrived extends Params {
            @SerializedName("id") final long id;

            private ParamsOrderArrived(long id) {
                this.id = id;
            }
        }
    }
}
