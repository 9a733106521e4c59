/*
 * Reads the driver's return-trip address from the server. handle stores it in the shared driver
 * state and also posts BusReturnTripGet with the same value. Code that reads
 * getDriverState().address later and bus listeners therefore see one address.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripGet;

public final class WSReturnTripGet extends WSMessage {
    public static void request() {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request());
    }

    public static final class Request extends WSRequest {
        private Request() {
            super("ReturnTrip.get");
            this.params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSReturnTripGet.class;
        }
    }

    public static final class Result {
        @SerializedName("returnTripTo")
        WS_Address returnTripTo;

        private Result() {}
    }

    @SerializedName("result")
    Result result;

    @Override
    public void handle() {
        super.handle();
        // A reply with no result, or with no returnTripTo, sets the stored address to null rather
        // than keeping the previous one.
        WS_Address addr = (result == null) ? null : result.returnTripTo;
        App.instance.container.getDriverState().address = addr;
        App.instance.container.getBus().post(new BusReturnTripGet(addr));
    }
}
