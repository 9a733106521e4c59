/*
 * Sends Orders.discharging for an order with an on/off flag and, when the reply succeeds, copies
 * the flag into the stored order and posts it. request() keeps the params object itself under the
 * request id in a static concurrent map. handle() removes it by the reply id, so the reply needs
 * no data of its own to know which order and state it answered.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import app.driver.orders.FareCalculator;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersDischarging;

/**
 * Switches discharging of an order on or off. On success the order's flag (finished) takes the
 * requested state and the state is posted.
 */
public final class WSOrdersDischarging extends WSMessage {
    /**
     * The params of each request, so that the reply knows its order and state.
     */
    private static final Map<Integer, Request.ParamsOrdersDischarging> requested = new ConcurrentHashMap<>();

    public static void request(long orderId, boolean discharging) {
        Request.ParamsOrdersDischarging params = new Request.ParamsOrdersDischarging(orderId, discharging);
        Request request = new Request(params);
        // Put in the map before sending, so the reply cannot arrive ahead of its entry.
        requested.put(request.id, params);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        Request.ParamsOrdersDischarging params = requested.remove(id);
        if (error != null || params == null) {
            return;
        }
        // The order may be absent from the driver store, and then the flag is not set, yet the
        // event below is still posted. Example: request(42, true) sets finished = true on order 42
        // and posts BusOrdersDischarging(true).
        FareCalculator order = App.instance.container.getDriverState().store.findAnyOrderById(params.id);
        if (order != null) {
            order.finished = params.discharging;
        }
        App.instance.container.getBus().post(new BusOrdersDischarging(params.discharging));
    }

    public static final class Request extends WSRequest {
        private Request(ParamsOrdersDischarging params) {
            super("Orders.discharging");
            this.params = params;
        }

        @Override
        public Class getHandlerClass() {
            return WSOrdersDischarging.class;
        }

        public static final class ParamsOrdersDischarging extends Params {
            @SerializedName("id")
            final long id;
            @SerializedName("discharging")
            final boolean discharging;

            private ParamsOrdersDischarging(long id, boolean discharging) {
                this.id = id;
                this.discharging = discharging;
            }
        }
    }
}
