/*
 * Sends Order.tryTake for one order id over the connection's web socket and handles the matching
 * reply. The Request names WSOrderTryTake as its handler class, so the reply is parsed into this
 * type and handle() runs. After the base handling, a reply without an error posts BusOrderTryTake
 * on the bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderTryTake;

/**
 * Tries to take an order from the list of new orders. A refusal comes as a take-order error from
 * the base class; a success is posted so that the offer and order screens close.
 */
public final class WSOrderTryTake extends WSMessage {

    public static void request(long orderId) {
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request(orderId));
    }

    @Override
    public void handle() {
        super.handle();
        // A refused take leaves error set, so nothing is posted here and the offer and order
        // screens stay open.
        if (error == null) {
            App.instance.container.getBus().post(new BusOrderTryTake());
        }
    }

    public static final class Request extends WSRequest {
        private Request(long orderId) {
            super("Order.tryTake");
            params = new ParamsOrderTryTake(orderId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderTryTake.class;
        }

        public static final class ParamsOrderTryTake extends Params {
            @SerializedName("id")
            final long id;

            private ParamsOrderTryTake(long id) {
                this.id = id;
            }
        }
    }
}
