/*
 * Fetches a list of plan infos through PritaRex.getList, which takes no parameters. handle runs on
 * the reply and posts BusPritaRexList with the parsed list on success. On error it posts nothing
 * and instead records a RuntimeException in Firebase Crashlytics, with the error serialized as
 * JSON in its message.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexList;

/**
 * Получить список пакетов услуг.
 */
public final class WSPritaRexList extends WSMessage {
    /**
     * Filled from the reply's "result" array; it is null if the reply has none.
     */
    @SerializedName("result") List<WS_DriverPlanInfo> result;

    public static void request() {
        Request request = new Request();
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("errorWSPritaRexList = " + new Gson().toJson(error)));
        } else {
            // The list goes to the bus exactly as parsed, possibly null, so subscribers receive it
            // without any filtering.
            App.instance.container.getEventBus().post(new BusPritaRexList(result));
        }
    }

    public static final class Request extends WSRequest {
        private Request() {
            super("PritaRex.getList");
        }

        @Override
        public Class getHandlerClass() {
            return WSPritaRexList.class;
        }
    }
}
