/*
 * Fetches the driver's payment credentials and publishes them on the app bus. The request carries
 * an empty Params object. The reply's "result" object is mapped into Payments, which holds
 * availability, account type, a list of values and an organization id. handle forwards that whole
 * Payments object in BusPaymentCredentialsCome.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentCredentialsCome;

public final class WSPaymentGetCredentials extends WSMessage {
    public static void request() {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request());
    }

    @SerializedName("result")
    public Payments result;

    public static final class Request extends WSRequest {
        private Request() {
            super("Payment.getCredentials");
            this.params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentGetCredentials.class;
        }
    }

    public static final class Payments {
        @SerializedName("available")
        public boolean available;
        @SerializedName("accountType")
        public String accountType;
        @SerializedName("values")
        public ArrayList<String> values;
        @SerializedName("orgId")
        public long orgId;
    }

    @Override
    public void handle() {
        super.handle();
        // A reply with no result posts nothing, so listeners only ever receive a non-null
        // Payments.
        if (result == null) {
            return;
        }
        App.instance.container.getBus().post(new BusPaymentCredentialsCome(result));
    }
}
