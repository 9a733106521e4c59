/*
 * Asks the server for the details of one payment by id and passes the answer on through the app
 * bus. The request is sent as "Payment.details" with the extra "2.0" argument, and getHandlerClass
 * makes the reply deserialize into this class. handle posts at most one BusPaymentDetailsCome. On
 * an error it carries the error code and null fields. On success it carries kind, comment and
 * submission address with a null code.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentDetailsCome;

public final class WSPaymentDetails extends WSMessage {
    public static void request(long paymentId) {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(paymentId));
    }

    public static final class Request extends WSRequest {
        private Request(long id) {
            super("Payment.details", "2.0");
            this.params = new ParamsPaymentDetails(id);
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentDetails.class;
        }

        public static final class ParamsPaymentDetails extends Params {
            /**
             * The Java field is named id but goes on the wire as paymentId.
             */
            @SerializedName("paymentId")
            final long id;

            private ParamsPaymentDetails(long id) {
                super();
                this.id = id;
            }
        }
    }

    @SerializedName("result")
    Result result;

    public static final class Result {
        @SerializedName("kind")
        String kind;

        @SerializedName("comment")
        String comment;

        @SerializedName("orderSubmissionAddress")
        String orderSubmissionAddress;

        private Result() {}
    }

    @Override
    public void handle() {
        super.handle();
        // The error branch wins over result. If both are null, nothing is posted and a listener
        // waiting for details gets no event.
        if (error != null) {
            App.instance.container.getBus().post(new BusPaymentDetailsCome(null, null, null, error.code));
        } else if (result != null) {
            App.instance.container.getBus().post(new BusPaymentDetailsCome(result.kind, result.comment, result.orderSubmissionAddress, null));
        }
    }
}
