/*
 * Requests a route through a list of GPS points. request() stores the points in a static field and
 * sends them as Address.getRoute with "1.0" as the second request argument. handle() posts the
 * route parts as a BusResultWSAddressGetRoute event.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo;
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute;

public final class WSAddressGetRoute extends WSMessage {
    /**
     * Shared by all instances and written under the class lock by request(); handle() reads
     * whichever list the latest request() stored.
     */
    private static List<GpsPosition> gpsPositions;

    public static synchronized void request(List<GpsPosition> points) {
        gpsPositions = points;
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(points));
    }

    @SerializedName("result")
    public List<WS_RoutePartInfo> result;

    @Override
    public void handle() {
        super.handle();
        // Nothing is posted when the reply has an error, when no request() has run yet, or when
        // fewer than two points were requested, for example a single point.
        if (error != null || gpsPositions == null || gpsPositions.size() < 2) {
            return;
        }
        App.instance.container.getBus().post(new BusResultWSAddressGetRoute(result));
    }

    public static final class Request extends WSRequest {
        private Request(List<GpsPosition> points) {
            super("Address.getRoute", "1.0");
            params = new ParamsAddressGetRoute(points);
        }

        @Override
        public Class getHandlerClass() {
            return WSAddressGetRoute.class;
        }

        public static final class ParamsAddressGetRoute extends WSRequest.Params {
            @SerializedName("points")
            final List<GpsPosition> points;

            private ParamsAddressGetRoute(final List<GpsPosition> points) {
                this.points = points;
            }
        }
    }
}
