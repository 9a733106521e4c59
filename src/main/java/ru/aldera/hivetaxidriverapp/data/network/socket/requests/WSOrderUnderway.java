/*
 * Sends Order.underway with the order id and routes the reply back to this class through
 * getHandlerClass. handle() adds nothing to the base class, so this request never posts a bus
 * event of its own, whatever the reply holds.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

/**
 * Reports that the ride of an order has begun; the new status comes with the order view update,
 * so the reply is handled only by the base class.
 */
public final class WSOrderUnderway extends WSMessage {

    public static void request(long orderId) {
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request(orderId));
    }

    @Override
    public void handle() {
        super.handle();
    }

    public static final class Request extends WSRequest {
        private Request(long orderId) {
            super("Order.underway");
            params = new ParamsOrderUnderway(orderId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderUnderway.class;
        }

        public static final class ParamsOrderUnderway extends Params {
            /**
             * Gson writes this field under the key "id", giving params of the form {"id": 42} for
             * order 42.
             */
            @SerializedName("id")
            final long id;

            private ParamsOrderUnderway(long id) {
                this.id = id;
            }
        }
    }
}
