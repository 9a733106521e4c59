/*
 * Sends Order.offer.accept with an offer id and handles the reply. request wraps the id in a
 * Request whose getHandlerClass names this class, and the reply is read into an instance of it.
 * handle then posts BusOrderOfferAccepted, or BusOrderOfferError with the server's code and
 * message.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferAccepted;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferError;

/**
 * Accepts an order offer; the reply is posted as accepted, or as an offer error with its code.
 */
public final class WSOrderOfferAccept extends WSMessage {

    public static void request(String offerId) {
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request(offerId));
    }

    @Override
    public void handle() {
        // The base handling runs first, before either bus event is posted.
        super.handle();
        if (error != null) {
            // Only one of the two events is posted per reply, so a listener sees either an error
            // or an acceptance, never both.
            App.instance.container.getBus().post(new BusOrderOfferError(error.code, error.message));
        } else {
            App.instance.container.getBus().post(new BusOrderOfferAccepted());
        }
    }

    public static final class Request extends WSRequest {
        private Request(String offerId) {
            super("Order.offer.accept");
            // The offer id travels under the offerId key of params.
            params = new ParamsOrderOfferAccept(offerId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderOfferAccept.class;
        }

        public static final class ParamsOrderOfferAccept extends Params {
            @SerializedName("offerId")
            final String offerId;

            private ParamsOrderOfferAccept(String offerId) {
                this.offerId = offerId;
            }
        }
    }
}
