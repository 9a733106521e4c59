/*
 * Fetches the driver's account balance. request() sends an Account.getBalance call with empty
 * parameters, and handle() stores the returned result in the shared driver state and announces it
 * with a BusDriverBalanceChanged event. The Request names this class as its handler class.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusDriverBalanceChanged;

public final class WSAccountGetBalance extends WSMessage {
    public static void request() {
        App.instance.container.getNetwork().getWebSocket()
                .sendRequest(new Request());
    }
    @SerializedName("result")
    BigDecimal result;

    @Override
    public void handle() {
        super.handle();
        // A reply without a result leaves the stored balance as it was and posts no event.
        if (result == null)
            return;
        // The state is written before the event is posted, so subscribers that read the driver
        // state see the new balance.
        App.instance.container.getDriverState().balance = result;
        App.instance.container.getBus().post(new BusDriverBalanceChanged(result));
    }
    public static final class Request extends WSRequest {
        private Request() {
            super("Account.getBalance");
            params = new Params();
        }
        @Override
        public Class getHandlerClass() {return WSAccountGetBalance.class;}
    }
}
