/*
 * Sends Order.view.apply carrying one view name, and the Request points back at this class so the
 * reply lands in handle(). That method only defers to the base class. No name check or bookkeeping
 * is done here, unlike the unapply request, so nothing ties a reply back to the name it answered.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

/**
 * Subscribes to an order view ("driver.current", "driver.preorders", "driver.assigned"); the
 * server then sends the view as Order.view.initialized and its changes as Order.view.updated. The
 * reply itself is handled only by the base class.
 */
public final class WSOrderViewApply extends WSMessage {

    public static void request(String name) {
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request(name));
    }

    @Override
    public void handle() {
        super.handle();
    }

    public static final class Request extends WSRequest {
        private Request(String name) {
            super("Order.view.apply");
            params = new ParamsOrderViewApply(name);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderViewApply.class;
        }

        public static final class ParamsOrderViewApply extends Params {
            /**
             * Sent under the key "name", for example {"name": "driver.assigned"}.
             */
            @SerializedName("name")
            final String name;

            private ParamsOrderViewApply(String name) {
                this.name = name;
            }
        }
    }
}
