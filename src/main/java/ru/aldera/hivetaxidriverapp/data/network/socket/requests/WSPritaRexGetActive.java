package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfoOption;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexGetActive;

/**
 * Получение активного пакета
 */
public final class WSPritaRexGetActive extends WSMessage {

    @SerializedName("result") WS_ActivationInfoOption result;

    public static void request() {
        // Does not send at all while the driver is off shift, so no reply and no bus event
        // follow.
        if (!App.instance.container.getDriverState().initialized.get()) {
            return;
        }
        Request request = new Request();
        App.instance.container.getConnection().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            // Result is dereferenced without a null check, so an error-free reply without "result"
            // throws here. The plan is stored in the driver state before the event is posted, so
            // listeners already see the new value.
            App.instance.container.getDriverState().activationInfo = result.plan;
            App.instance.container.getEventBus().post(new BusPritaRexGetActive(result.plan));
        }
    }

    public static final class Request extends WSRequest {
        private Request() {
            super("PritaRex.getActive");
        }

        @Override
        public Class getHandlerClass() {
            return WSPritaRexGetActive.class;
        }
    }
}
