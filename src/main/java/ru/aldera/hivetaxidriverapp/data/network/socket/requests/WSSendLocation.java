/*
 * Reports the current position to the server as "Location.update", shaped as a GeoJSON-style
 * Point. request sends the coordinates and immediately posts BusUPDWSSendLocation, without waiting
 * for any reply. No handle override is defined here, so replies get only the base WSMessage
 * handling.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusUPDWSSendLocation;

public final class WSSendLocation extends WSMessage {
    public static void request(double lat, double lng) {
        // A latitude of exactly 0 skips both the send and the bus event, and longitude is not
        // checked. So (0, 30) is dropped but (55, 0) is sent.
        if (lat == 0) return;
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(lat, lng));
        App.instance.container.getBus().post(new BusUPDWSSendLocation());
    }

    public static final class Request extends WSRequest {
        private Request(double lat, double lng) {
            super("Location.update");
            this.params = new ParamsSendLocation(lat, lng);
        }

        @Override
        public Class getHandlerClass() {
            return WSSendLocation.class;
        }

        public static final class ParamsSendLocation extends Params {
            @SerializedName("type")
            final String type;
            @SerializedName("coordinates")
            final double[] coordinates = new double[2];

            private ParamsSendLocation(double lat, double lng) {
                super();
                type = "Point";
                // GeoJSON puts longitude first, so request(55.75, 37.61) yields coordinates
                // [37.61, 55.75].
                coordinates[0] = lng;
                coordinates[1] = lat;
            }
        }
    }
}
