/*
 * Looks up the addresses nearest to a coordinate. request() sends lat and lon as
 * Address.findNearest parameters and returns the id of the request it sent. handle() posts the
 * result list together with this message's id, so each event is tied to the id of its reply.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindNearest;

public final class WSAddressFindNearest extends WSMessage {
    /**
     * The returned id lets a caller compare it with the id carried by a BusAddressFindNearest
     * event to tell which of several overlapping lookups a result belongs to.
     */
    public static int request(double lat, double lon) {
        return App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(lat, lon)).id;
    }
    @SerializedName("result")
    List<WS_Address> result;

    @Override
    public void handle() {
        super.handle();
        // There is no error check here, so the event is posted even when result is null.
        App.instance.container.getBus().post(new BusAddressFindNearest(result, id));
    }

    public static final class Request extends WSRequest {
        private Request(double lat, double lon) {
            super("Address.findNearest");
            params = new ParamsAddressFindNearest(lat, lon);
        }

        @Override
        public Class getHandlerClass() {
            return WSAddressFindNearest.class;
        }

        public static final class ParamsAddressFindNearest extends WSRequest.Params {
            @SerializedName("lat")
            final double lat;
            @SerializedName("lon")
            final double lon;

            private ParamsAddressFindNearest(final double lat, final double lon) {
                this.lat = lat;
                this.lon = lon;
            }
        }
    }
}
