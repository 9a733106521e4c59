/*
 * Sends an order submission over the WebSocket and announces the reply on the app bus. The static
 * request builds a Request whose method name and params object are serialized under the Gson field
 * names. The socket layer then uses getHandlerClass to pick WSOrdersSubmit as the type that
 * handles the reply. handle runs the base handling and then posts BusOrdersSubmit.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersSubmit;

public final class WSOrdersSubmit extends WSMessage {
    /**
     * The value returned by sendRequest is dropped, so callers cannot match the later bus event to
     * a particular submission.
     */
    public static void request(long tariffId, List<Long> options, List<WS_Address> route) {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(tariffId, options, route));
    }

    @Override
    public void handle() {
        super.handle();
        // Nothing checks error here, so subscribers get the same event for a successful reply and
        // a failed one.
        App.instance.container.getBus().post(new BusOrdersSubmit());
    }

    public static final class Request extends WSRequest {
        private Request(long tariffId, List<Long> options, List<WS_Address> route) {
            super("Orders.submit");
            this.params = new ParamsOrdersSubmit(tariffId, options, route);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrdersSubmit.class;
        }

        public static final class ParamsOrdersSubmit extends Params {

            @SerializedName("tariffId")
            final long tariffId;

            @SerializedName("options")
            final List<Long> options;

            @SerializedName("route")
            final List<WS_Address> route;

            private ParamsOrdersSubmit(long tariffId, List<Long> options, List<WS_Address> route) {
                super();
                this.tariffId = tariffId;
                this.options = options;
                this.route = route;
            }
        }
    }
}
