/*
 * Sends Order.offer.decline with an offer id and reads its reply into this class, the one Request
 * names as its handler. handle posts BusOrderOfferDecline on success, or BusOrderOfferError
 * carrying the server's code and message, the same error event the accept request uses.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferDecline;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferError;

/**
 * Declines an order offer; the reply is posted as declined, or as an offer error with its code.
 */
public final class WSOrderOfferDecline extends WSMessage {

    public static void request(String offerId) {
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request(offerId));
    }

    @Override
    public void handle() {
        super.handle();
        // A set error object replaces the decline event, so a listener sees exactly one of the two
        // events for each reply.
        if (error != null) {
            App.instance.container.getBus().post(new BusOrderOfferError(error.code, error.message));
        } else {
            App.instance.container.getBus().post(new BusOrderOfferDecline());
        }
    }

    public static final class Request extends WSRequest {
        private Request(String offerId) {
            super("Order.offer.decline");
            // params holds the offer id under the offerId key, as a string.
            params = new ParamsOrderOfferDecline(offerId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderOfferDecline.class;
        }

        public static final class ParamsOrderOfferDecline extends Params {
            @SerializedName("offerId")
            final String offerId;

            private ParamsOrderOfferDecline(String offerId) {
                this.offerId = offerId;
            }
        }
    }
}
