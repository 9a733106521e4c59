package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPrinonoServiceStatus;

public class WSPrinonoServiceStatus extends WSMessage {
    @SerializedName("params")
    Params params;

    /**
     * Runs even when an error was routed by super; params must be non-null or isEnabled throws.
     */
    @Override
    public void handle() {
        super.handle();
        // The enabled flag is stored on the driver's state before the event is posted, so
        // listeners read the new value.
        App.instance.container.getDriverState().prinonoEnabled = Params.isEnabled(params);
        App.instance.container.getTracker().post(new BusPrinonoServiceStatus(Params.isEnabled(params)));
    }

    public static final class Params {
        @SerializedName("enabled")
        private boolean enabled;

        private Params() {}

        public static boolean isEnabled(Params params) {
            return params.enabled;
        }
    }
}
