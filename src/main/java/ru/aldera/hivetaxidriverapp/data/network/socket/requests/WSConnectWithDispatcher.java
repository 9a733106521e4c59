/*
 * Asks the server, through CTI.call.connectDispatcher, to connect a call between a contact and the
 * dispatcher. The static request call builds and sends the request. The reply is routed to handle,
 * which posts BusConnectWithDispatcherSuccess only when the reply has no error, so a failed
 * connect leaves the bus silent.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectWithDispatcherSuccess;

public final class WSConnectWithDispatcher extends WSMessage {

    public static void request(long contactId) {
        Request request = new Request(contactId);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            App.instance.container.getEventBus().post(new BusConnectWithDispatcherSuccess());
        }
    }

    public static final class Request extends WSRequest {

        private Request(long contactId) {
            super("CTI.call.connectDispatcher");
            params = new ParamsConnectWithDispatcher(contactId);
        }

        @Override
        public Class getHandlerClass() {
            // Names the class the reply is parsed into, so the handle of WSConnectWithDispatcher
            // runs on the answer to this request.
            return WSConnectWithDispatcher.class;
        }

        public static final class ParamsConnectWithDispatcher extends Params {
            @SerializedName("contactId") final long contactId;

            private ParamsConnectWithDispatcher(long contactId) {
                this.contactId = contactId;
            }
        }

    }
}
