/*
 * Requests the list of taxi stands with TaxiStands.get and posts the returned list to the bus as
 * BusGotStandsList.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TaxiStand;
import ru.aldera.hivetaxidriverapp.domain.bus.BusGotStandsList;

public final class WSStandsGet extends WSMessage {
    @SerializedName("result")
    ArrayList<WS_TaxiStand> result;

    public static void request() {
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request());
    }

    @Override
    public void handle() {
        super.handle();

        // Only a reply without an error is posted, and the list can still be null if the server
        // sent no result field.
        if (error == null) {
            App.instance.container.getBus().post(new BusGotStandsList(result));
        }
    }


    /**
     * No params are assigned here, unlike the requests that set new Params().
     */
    public static final class Request extends WSRequest {
        private Request() {
            super("TaxiStands.get");
        }

        @Override
        public Class getHandlerClass() {
            return WSStandsGet.class;
        }
    }
}
