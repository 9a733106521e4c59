/*
 * Sends Orders.getTariffs with empty params and posts the returned tariff list on the bus. Gson
 * fills result from the reply's "result" key. handle() runs the base handling first and then
 * forwards the list, so subscribers receive BusOrdersGetTariffs only when a list came back.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersGetTariffs;

/**
 * Fetches the client tariffs a free ride can be submitted with.
 */
public final class WSOrdersGetTariffs extends WSMessage {

    public static void request() {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request());
    }

    @SerializedName("result")
    List<WS_ClientTariff> result;

    @Override
    public void handle() {
        super.handle();
        // An error reply has no result and posts nothing.
        if (result == null) {
            return;
        }
        App.instance.container.getBus().post(new BusOrdersGetTariffs(result));
    }

    public static final class Request extends WSRequest {
        private Request() {
            super("Orders.getTariffs");
            // An empty Params object still goes out, so the request carries a params value even
            // though there is nothing to send.
            params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSOrdersGetTariffs.class;
        }
    }
}
