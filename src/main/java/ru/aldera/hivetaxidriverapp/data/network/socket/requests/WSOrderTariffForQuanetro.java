/*
 * Requests Order.tariffForQuanetro for one order and applies the returned tariffs to that order's
 * FareCalculator. request records the new request id against the order id in a static map before
 * sending. handle removes that entry, drops error or empty replies, looks the order up in the
 * driver store, and puts each tariff in tariff or secondTariff by its isContr flag.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import app.driver.orders.FareCalculator;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;

/**
 * Fetches the tariffs the taximeter (quanetro) of an order runs with: the ordinary one and, when
 * the order has one, the contractor's (isContr). The caller keeps the returned request id in the
 * order's zoneId; a reply is applied only while the order still waits for that request.
 */
public final class WSOrderTariffForQuanetro extends WSMessage {
    /**
     * The order id of each request.
     */
    private static final Map<Integer, Long> requestedOrderIds = new ConcurrentHashMap<>();

    public static int request(long orderId) {
        Request request = new Request(orderId);
        // The mapping is stored before sendRequest, so it exists even if the reply is handled at
        // once; ConcurrentHashMap lets request and handle touch it from different threads.
        requestedOrderIds.put(request.id, orderId);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
        return request.id;
    }

    @SerializedName("result")
    List<WS_TariffDTO> result;

    @Override
    public void handle() {
        super.handle();
        // The entry is removed before any early return, so every reply, whether failed or stale,
        // clears its id and the map does not grow.
        Long orderId = requestedOrderIds.remove(id);
        if (error != null || orderId == null || result == null) {
            return;
        }
        FareCalculator order = App.instance.container.getDriverState().store.findAnyOrderById(orderId);
        // A newer request, or a reset after the 20 s wait, makes this reply stale.
        if (order == null || order.zoneId != id) {
            return;
        }
        // If the result holds two non-contractor tariffs, the later one wins; a reply without a
        // contractor tariff leaves the order's earlier secondTariff in place.
        for (WS_TariffDTO tariff : result) {
            if (tariff.isContr) {
                order.secondTariff = tariff;
            } else {
                order.tariff = tariff;
            }
        }
    }

    public static final class Request extends WSRequest {
        private Request(long orderId) {
            super("Order.tariffForQuanetro");
            params = new ParamsOrderTariffForQuanetro(orderId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderTariffForQuanetro.class;
        }

        public static final class ParamsOrderTariffForQuanetro extends Params {
            @SerializedName("id")
            final long id;

            private ParamsOrderTariffForQuanetro(long id) {
                this.id = id;
            }
        }
    }
}
