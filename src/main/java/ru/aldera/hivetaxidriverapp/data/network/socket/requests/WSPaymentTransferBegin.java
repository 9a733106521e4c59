/*
 * Starts a money transfer to another driver identified by callsign. The reply's result holds a
 * transferId, the recipient's callsign and name, and the amount. That transferId is the string
 * WSPaymentTransferConfirm.request takes to finish the transfer. handle posts
 * BusPaymentTransferBegin on every reply, carrying both the result and any error code, and the
 * listener tells the cases apart.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTransferBegin;

public final class WSPaymentTransferBegin extends WSMessage {
    public static void request(String callsign, BigDecimal sum) {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(callsign, sum));
    }

    public static final class Request extends WSRequest {
        private Request(String callsign, BigDecimal sum) {
            super("Payment.transfer.begin");
            this.params = new ParamsPaymentTransferBegin(callsign, sum);
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentTransferBegin.class;
        }

        public static final class ParamsPaymentTransferBegin extends Params {

            @SerializedName("callsign")
            final String callsign;

            @SerializedName("amount")
            final BigDecimal amount;

            private ParamsPaymentTransferBegin(String callsign, BigDecimal amount) {
                super();
                this.callsign = callsign;
                this.amount = amount;
            }
        }
    }

    public static final class Recipient {
        @SerializedName("callsign")
        public String callsign;

        @SerializedName("name")
        public String name;
    }

    public static final class Result {
        @SerializedName("transferId")
        public String transferId;

        @SerializedName("recipient")
        public Recipient recipient;

        /**
         * A boxed Float stays null when the reply omits the amount.
         */
        @SerializedName("amount")
        public Float amount;
    }

    @SerializedName("result")
    Result result;

    @Override
    public void handle() {
        // Integer.valueOf boxes the code so the event gets null on success. result stays null when
        // the reply has no "result" field, which can happen on an error reply.
        App.instance.container.getBus().post(new BusPaymentTransferBegin(result, error != null ? Integer.valueOf(error.code) : null));
        super.handle();
    }
}
