/*
 * Base type for socket messages that Gson fills from JSON; each one carries an id and an optional
 * server error. handle() routes that error by its code: it posts a matching event on the app's
 * tracker bus, records the error to Crashlytics, or drops it, and any code not listed posts a
 * generic server-error event. The event subclasses call it before their own work. It does not stop
 * them from running, so a subclass that must skip errors checks error itself.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.net.ConnectException;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusRestartWsSession;
import ru.aldera.hivetaxidriverapp.domain.bus.BusRouteCannotBeCalculated;
import ru.aldera.hivetaxidriverapp.domain.bus.BusServerError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftBeginError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusTakeOrderError;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public abstract class WSMessage {
    @SerializedName("error")
    public ServerError error;

    @SerializedName("id")
    public int id;

    /**
     * Returns at once when there is no error; otherwise the code is checked against the cases in
     * order and only the first match acts.
     */
    public void handle() {
        if (error == null)
            return;

        HiveBus bus = App.instance.container.getTracker();
        int errorCode = error.code;

        if (errorCode == -32599) {
            bus.post(new BusTakeOrderError(error.message));
            return;
        }

        if (errorCode == -40919) {
            bus.post(new BusRestartWsSession());
            return;
        }

        // These codes end handling silently, with no event and no report.
        if ((errorCode == -10010) || (errorCode == -40925)) {
            return;
        }

        if (errorCode == -40501) {
            bus.post(new BusRouteCannotBeCalculated(error.message));
            return;
        }

        if ((errorCode == -32601) || (errorCode == -32603)) {
            // Code and message are joined with a newline; for example, -32601 with message m gives
            // "-32601\nm". They are wrapped in a ConnectException only so Crashlytics can record
            // them.
            FirebaseCrashlytics.getInstance().recordException(new ConnectException(errorCode + "\n" + error.message));
            return;
        }

        if ((errorCode == -100504) || (errorCode == -41107)) {
            return;
        }

        if (errorCode == -40923) {
            JsonElement data = error.data;
            // Without data, this code posts nothing at all rather than falling through to the
            // generic event.
            if (data != null) {
                bus.post(new BusShiftBeginError(error.message, data));
            }
            return;
        }


        // Reached only by codes not matched above; the whole error object is passed on.
        bus.post(new BusServerError(error));
    }
}
