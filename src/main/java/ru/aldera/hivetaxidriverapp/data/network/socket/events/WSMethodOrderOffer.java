/*
 * Handles an order-offer socket message. It upserts the offered order into the driver's store and
 * copies the offer id, return-trip flag and timing onto the returned object. It then posts an
 * offer event with that object's id.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import app.driver.orders.FareCalculator;

import com.google.gson.annotations.SerializedName;

import app.ui.util.DateUtils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Order;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOffer;

public final class WSMethodOrderOffer extends WSMessage {
    @SerializedName("params") Params params;

    @Override
    public void handle() {
        super.handle();

        WS_Order wsOrder = this.params.order;
        // The store returns the object to fill, whether it is new or existing; params is read
        // without a null check.
        FareCalculator fareCalculator = App.instance.container.getDriverState().store.upsertOrder(wsOrder, 3);

        fareCalculator.quanetroKey = params.offerId;
        fareCalculator.waiting = params.isReturnTrip;

        // The ttl string is parsed to milliseconds and stored as its distance from
        // DateUtils.startTimeMillis; for example, a ttl of 1,000,000 and a start of 940,000 give
        // 60,000.
        long ttlMillis = DateUtils.parseDateTime2(this.params.ttl).getMillis();
        long startTimeSimStamp = DateUtils.startTimeMillis;
        fareCalculator.lastTimeMillis = ttlMillis - startTimeSimStamp;
        // The start stamp that the remaining time was measured from is stored beside it.
        fareCalculator.lastIdleMillis = startTimeSimStamp;

        // Posted last, after all fields above are set.
        App.instance.container.getTracker().post(new BusOrderOffer(fareCalculator.id));
    }


    public static final class Params {
        @SerializedName("order") WS_Order order;
        @SerializedName("offerId") String offerId;
        @SerializedName("ttl") String ttl;
        @SerializedName("isReturnTrip") Boolean isReturnTrip;
    }
}
