/*
 * Handles a status-change socket message for an order. It looks the order up in the driver's store
 * by id, writes the new status into its tariffVersion, and posts an update event that also carries
 * the order's state from before the write.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import app.driver.orders.FareCalculator;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_NotificationStatus;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated;

public final class WSMethodCallStatus extends WSMessage {
    @SerializedName("params") WS_NotificationStatus params;

    @Override
    public void handle() {
        super.handle();

        // Runs even when the base handle found an error; params is read without a null check, so
        // it must be present.
        FareCalculator fareCalculator = App.instance.container.getDriverState().store.findAnyOrderById(params.orderId);
        // An unknown order id ends handling here, with no event.
        if (fareCalculator == null) return;
        // Read before tariffVersion is overwritten, so the event holds the earlier state.
        int lastState = App.instance.container.getDriverState().store.getOrderState(fareCalculator);
        fareCalculator.tariffVersion = params.status;
        App.instance.container.getTracker().post(new BusOrderUpdated(fareCalculator, lastState));
    }
}
