/*
 * Sends Order.view.unapply for a view name and, when the matching reply succeeds, posts
 * BusOrderViewUnapply with the channel of that view. request() records the name under the request
 * id in a static concurrent map before sending. handle() takes it back out by the reply id, so the
 * map is the state both ends share and each entry is used only once.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderViewUnapply;

/**
 * Unsubscribes from an order view; on success the list of that view is reported as left, with the
 * same channel numbers as the order view updates (1 preorders, 2 assigned, 0 any other).
 */
public final class WSOrderViewUnapply extends WSMessage {
    /**
     * The view name of each request, so that the reply knows which list it concerns.
     */
    private static final Map<Integer, String> requestedNames = new ConcurrentHashMap<>();

    public static void request(String name) {
        Request request = new Request(name);
        // Stored before sendRequest so that even a fast reply already finds its name.
        requestedNames.put(request.id, name);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        // The entry is removed before the error check, so failed replies drop their entry too. A
        // null name, meaning no request was recorded under this id, must return before the switch,
        // which would throw on null. Example: "driver.assigned" gives channel 2, and
        // "driver.current" falls through to 0.
        String name = requestedNames.remove(id);
        if (error != null || name == null) {
            return;
        }
        int channel = 0;
        switch (name) {
            case "driver.preorders":
                channel = 1;
                break;
            case "driver.assigned":
                channel = 2;
                break;
        }
        App.instance.container.getBus().post(new BusOrderViewUnapply(channel));
    }

    public static final class Request extends WSRequest {
        private Request(String name) {
            super("Order.view.unapply");
            params = new ParamsOrderViewUnapply(name);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderViewUnapply.class;
        }

        public static final class ParamsOrderViewUnapply extends Params {
            @SerializedName("name")
            final String name;

            private ParamsOrderViewUnapply(String name) {
                this.name = name;
            }
        }
    }
}
