/*
 * Replaces an order's route through Order.editRoute. request sends the order id and the list of
 * addresses under "orderId" and "route". handle runs on the reply and always posts
 * BusOrderEditRoute carrying the reply's error, so listeners learn the outcome either way.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderEditRoute;

public final class WSOrderEditRoute extends WSMessage {


    public static void request(long orderId, List<WS_Address> roadPoints) {
        Request request = new Request(orderId, roadPoints);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        // Unlike the other handlers here, this one also posts on failure, so subscribers must
        // inspect the error they receive to tell success from failure.
        App.instance.container.getEventBus().post(new BusOrderEditRoute(error));
    }

    public static final class Request extends WSRequest {
        private Request(long orderId, List<WS_Address> route) {
            super("Order.editRoute");
            params = new ParamsOrderEditRoute(orderId, route);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderEditRoute.class;
        }

        public static final class ParamsOrderEditRoute extends Params {
            @SerializedName("orderId") final long orderId;
            @SerializedName("route") final List<WS_Address> route;

            private ParamsOrderEditRoute(long orderId, List<WS_Address> route) {
                this.orderId = orderId;
                this.route = route;
            }
        }
    }
}
