/*
 * Sends a Car.update request that sets one car option to a given state. On a successful reply it
 * mirrors that change in the car held in the driver state. request builds a one-element option
 * list, records which option this request id targets, and sends the request over the shared web
 * socket. handle runs when the matching reply arrives, looks up that option by the reply id and
 * flips it in the local car. The static map is the only state the two calls share.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_CarOption;

public final class WSCarUpdate extends WSMessage {

    /**
     * The option requested under each request id, so each reply toggles its own request's option.
     */
    private static final Map<Integer, Long> requestedOptionIds = new ConcurrentHashMap<>();

    public static void request(long carId, long optionId, boolean state) {
        WS_CarOption carOption = new WS_CarOption();
        carOption.id = optionId;
        carOption.state = state;

        ArrayList<WS_CarOption> optionList = new ArrayList<>();
        optionList.add(carOption);

        Request request = new Request(carId, optionList);
        // Recorded before sending, so the entry already exists when the reply is handled.
        WSCarUpdate.requestedOptionIds.put(request.id, optionId);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        // Removed before the error check, so a failed reply also drops its entry. A reply id that
        // was never recorded yields null, and null matches no option below.
        Long requestedOptionId = requestedOptionIds.remove(id);
        if (error == null) {
            for (WS_CarOption option : App.instance.container.getDriverState().getCar().optionList) {
                if (Long.valueOf(option.id).equals(requestedOptionId)) {
                    // Flips the stored state instead of copying the sent one. For example, option
                    // 5 is held as false and true is requested; after an error-free reply it
                    // becomes true.
                    option.state = !option.state;
                }
            }
        }
    }

    public static final class Request extends WSRequest {

        public Request(long id, ArrayList<WS_CarOption> optionList) {
            super("Car.update");
            params = new ParamsCarUpdate(id, optionList);
        }

        @Override
        public Class getHandlerClass() {
            return WSCarUpdate.class;
        }

        public static final class ParamsCarUpdate extends Params {
            @SerializedName("id") final long id;
            @SerializedName("optionList") final List<WS_CarOption> optionList;

            private ParamsCarUpdate(long id, List<WS_CarOption> optionList) {
                this.id = id;
                this.optionList = optionList;
            }
        }
    }
}
