/*
 * Reads the car's options. request() sends Car.options.get with no parameters set, and handle()
 * posts BusCarOptionsGet with the options taken from the result when the reply has no error; on an
 * error nothing is posted.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_CarOptionsGet;
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsGet;

public final class WSCarOptionsGet extends WSMessage {
    public static void request() {
        App.instance.container.getNetwork().getWebSocket()
                .sendRequest(new Request());
    }

    @SerializedName("result")
    private WS_CarOptionsGet result;

    @Override
    public void handle() {
        super.handle();
        if(error == null) {
            App.instance.container.getBus().post(new BusCarOptionsGet(result.getOptions()));
        }
    }

    public static final class Request extends WSRequest {
        /**
         * Unlike the other requests, this constructor is public and leaves params unset.
         */
        public Request() {
            super("Car.options.get");
        }

        @Override
        public Class getHandlerClass() {
            return WSCarOptionsGet.class;
        }
    }
}
