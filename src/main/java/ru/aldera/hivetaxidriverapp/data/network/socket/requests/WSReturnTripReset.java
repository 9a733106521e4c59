/*
 * Asks the server to reset the return trip and reports only success or failure. handle posts
 * BusReturnTripReset with true when the reply has no error and false otherwise. It does not change
 * getDriverState().address.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripReset;

public final class WSReturnTripReset extends WSMessage {
    public static void request() {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request());
    }

    public static final class Request extends WSRequest {
        private Request() {
            super("ReturnTrip.reset");
            this.params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSReturnTripReset.class;
        }
    }

    @Override
    public void handle() {
        super.handle();
        App.instance.container.getBus().post(new BusReturnTripReset(error == null));
    }
}
