/*
 * Handles a logout socket message: it disconnects the web socket and then posts a logout event on
 * the tracker bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOnLogOut;

public class WSMethodOnLogOut extends WSMessage {

    @SerializedName("params")
    OnLogOut params;

    @Override
    public void handle() {
        super.handle();

        // The disconnect happens before the event is posted, and both steps run even if the base
        // handle found an error.
        App.instance.container.getNetwork().getWebSocket().disconnect();
        App.instance.container.getTracker().post(
                new BusOnLogOut());
    }


    public static final class OnLogOut {
        /**
         * Logout text from the server; handle() does not put it into the event.
         */
        @SerializedName("message")
        String message;

        private OnLogOut() {}
    }
}
