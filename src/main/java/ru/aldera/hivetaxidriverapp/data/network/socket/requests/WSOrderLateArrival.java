/*
 * Sends Order.lateArrival with an order id and a number of minutes under "orderId" and
 * "arrivalMinutes". request builds the request and sends it over the shared web socket. handle
 * posts BusOrderLateArrival, which carries no data, only when the reply has no error.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderLateArrival;

public final class WSOrderLateArrival extends WSMessage {

    public static void request(long orderId, int arrivalMinutes) {
        Request request = new Request(orderId, arrivalMinutes);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            App.instance.container.getEventBus().post(new BusOrderLateArrival());
        }
    }

    public static final class Request extends WSRequest {

        private Request(long orderId, int arrivalMinutes) {
            super("Order.lateArrival");
            // The minutes are passed through unchecked, so zero or negative values reach the
            // server as given.
            params = new ParamsOrderLateArrival(orderId, arrivalMinutes);
        }

        @Override
        public Class getHandlerClass() {
            // Makes the reply run WSOrderLateArrival.handle, which is where the success event gets
            // posted.
            return WSOrderLateArrival.class;
        }

        public static final class ParamsOrderLateArrival extends Params {
            @SerializedName("orderId") long orderId;
            @SerializedName("arrivalMinutes") int arrivalMinutes;

            private ParamsOrderLateArrival(long orderId, int arrivalMinutes) {
                this.orderId = orderId;
                this.arrivalMinutes = arrivalMinutes;
            }
        }
    }
}
