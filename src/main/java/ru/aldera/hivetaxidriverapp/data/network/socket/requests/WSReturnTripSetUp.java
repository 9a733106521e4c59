/*
 * Sends a return-trip address to the server and reports whether it was accepted. getHandlerClass
 * routes the reply back here. handle posts BusReturnTripSetUp with true exactly when the reply has
 * no error. The driver state address is not updated by this class.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripSetUp;

public class WSReturnTripSetUp extends WSMessage {
    public static void request(WS_Address address) {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(address));
    }

    public static final class Request extends WSRequest {
        private Request(WS_Address address) {
            super("ReturnTrip.setUp");
            this.params = new ReturnTripSetUpParams(address);
        }

        @Override
        public Class getHandlerClass() {
            return WSReturnTripSetUp.class;
        }

        public static final class ReturnTripSetUpParams extends Params {
            final WS_Address address;

            private ReturnTripSetUpParams(WS_Address address) {
                super();
                this.address = address;
            }
        }
    }

    @Override
    public void handle() {
        super.handle();
        App.instance.container.getBus().post(new BusReturnTripSetUp(error == null));
    }
}
