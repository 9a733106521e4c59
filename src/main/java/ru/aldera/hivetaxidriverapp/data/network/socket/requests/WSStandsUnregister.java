/*
 * Unregisters the driver from a taxi stand with a TaxiStands.unregister request that sets no
 * params; the reply gets only the base WSMessage handling.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSStandsUnregister extends WSMessage {
    public static void request() {
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request());
    }

    @Override
    public void handle() {
        super.handle();
    }


    public static final class Request extends WSRequest {
        private Request() {
            super("TaxiStands.unregister");
        }

        @Override
        public Class getHandlerClass() {
            return WSStandsUnregister.class;
        }
    }
}
