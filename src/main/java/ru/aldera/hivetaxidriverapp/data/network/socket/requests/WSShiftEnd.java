/*
 * Ends the driver's shift with a Shift.end request carrying empty params; its reply gets only the
 * base WSMessage handling.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSShiftEnd extends WSMessage {
    /**
     * Set to true by request just before Shift.end is sent; as an AtomicBoolean it can be read
     * from other threads, and handle leaves it as it is.
     */
    public static final AtomicBoolean isRequestShift = new AtomicBoolean(false);

    // запрос на остановку смены
    public static void request() {
        isRequestShift.set(true);
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request());

    }

    @Override
    public void handle() {
        super.handle();
    }


    public static final class Request extends WSRequest {
        private Request() {
            super("Shift.end");
            this.params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSShiftEnd.class;
        }
    }
}
