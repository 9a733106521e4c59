/*
 * Writes a server-reported notification status onto a locally stored order and broadcasts that
 * order as updated.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import app.driver.orders.FareCalculator;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_NotificationStatus;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated;

public final class WSMethodSmsStatus extends WSMessage {
    
    @SerializedName("params")
    private WS_NotificationStatus params;
    
    @Override
    public void handle() {
        super.handle();

        // Ids not found in any list are ignored without posting anything.
        FareCalculator order = App.instance.container.getDriverState().store.findAnyOrderById(params.orderId);
        if (order == null) {
            return;
        }

        // The list type is recomputed from the store, so the event names the list the order
        // currently belongs to.
        int listType = App.instance.container.getDriverState().store.getOrderState(order);
        order.tariffCheckId = params.status;
        App.instance.container.getBus().post(new BusOrderUpdated(order, listType));
    }
    
}
