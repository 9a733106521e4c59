/*
 * Handles an order-offer-expired socket message: it clears the store's active order under the
 * store's lock and, when the message has no error, posts an expired event with the offer id.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import app.driver.orders.OrderStore;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferExpired;

public final class WSMethodOrderOfferExpired extends WSMessage {

    @SerializedName("params") Params params;

    @Override
    public void handle() {
        super.handle();
        OrderStore store = App.instance.container.getDriverState().store;
        synchronized (store) {
            // Cleared whether or not the message carries an error; holding the store lock keeps
            // this write in step with other code that locks the store.
            store.activeOrder = null;
        }
        // The event reads params, and it is posted only when the message has no error.
        if (error == null) {
            App.instance.container.getTracker().post(new BusOrderOfferExpired(params.offerId));
        }

    }

    public static final class Params {
        @SerializedName("offerId") String offerId;

        private Params() {}
    }
}
