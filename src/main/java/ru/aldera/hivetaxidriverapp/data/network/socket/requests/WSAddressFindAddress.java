/*
 * Runs a free-text address search. request() sends the query and a position as Address.findAddress
 * parameters, and handle() posts the returned address list on the bus as a BusAddressFindAddress
 * event. The parameters are serialized under the keys query and position, and the Request names
 * this class as the handler for the reply.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Position;
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindAddress;

public final class WSAddressFindAddress extends WSMessage {
    public static void request(String query, WS_Position position) {
        App.instance.container.getNetwork().getWebSocket()
                .sendRequest(new Request(query, position));
    }
    @SerializedName("result")
    private List<WS_Address> result;

    @Override
    public void handle() {
        super.handle();
        // The event is posted for every reply with no error check, so subscribers can receive a
        // null list when the reply carries no result.
        App.instance.container.getBus().post(new BusAddressFindAddress(result));
    }

    public static final class Request extends WSRequest {
        private Request(String query, WS_Position position) {
            super("Address.findAddress");
            params = new ParamsAddressFindAddress(query, position);
        }
        public static final class ParamsAddressFindAddress extends WSRequest.Params {
            @SerializedName("query")
            final String query;
            @SerializedName("position")
            final WS_Position position;

            private ParamsAddressFindAddress(String query, WS_Position position) {
                this.query = query;
                this.position = position;
            }
        }
        @Override
        public Class getHandlerClass() {return WSAddressFindAddress.class;}
    }
}
