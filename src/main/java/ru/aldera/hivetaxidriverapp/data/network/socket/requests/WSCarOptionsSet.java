/*
 * Switches one car option on or off. request() sends Car.options.set with the option id and the
 * flag under the keys optionId and enabled, and handle() posts a BusCarOptionsSet event for every
 * reply.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsSet;

public final class WSCarOptionsSet extends WSMessage {
    public static void request(long id, Boolean enabled) {
        App.instance.container.getNetwork().getWebSocket().sendRequest(
                new Request(id, enabled));
    }

    @Override
    public void handle() {
        super.handle();
        // The event carries only whether the reply had no error, not the option id, so a
        // subscriber cannot tell which of several overlapping changes it confirms.
        boolean set = error == null;
        App.instance.container.getBus().post(new BusCarOptionsSet(set));
    }

    public static final class Request extends WSRequest {

        private Request(long optionId, boolean enabled) {
            super("Car.options.set");
            this.params = new ParamsCarOptionsSet(optionId, enabled);
        }

        @Override
        public Class getHandlerClass() {
            return WSCarOptionsSet.class;
        }

        public static final class ParamsCarOptionsSet extends WSRequest.Params {
            @SerializedName("optionId")
            final long optionId;
            @SerializedName("enabled")
            final boolean enabled;

            private ParamsCarOptionsSet(long optionId, boolean enabled) {
                this.optionId = optionId;
                this.enabled = enabled;
            }

        }
    }
}
