/*
 * Starts a driver shift on a chosen car through Shift.begin and turns inspection-related errors
 * into bus events. request stores the car id in a static field. handle reads it when the reply
 * arrives, to tell listeners which car needs inspection, and then resets it to -1. Other replies
 * go through the base WSMessage handling.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionInProgress;
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionRequired;

public final class WSShiftBegin extends WSMessage {

    /**
     * Holds only the most recent car id; -1 means no request is waiting for its reply.
     */
    private static long requestedCarId = -1;


    // запрос на старт смены
    // передается идентификатор автомобиля
    public static void request(long carId) {
        WSShiftBegin.requestedCarId = carId;

        App.instance.container.getConnection().getWebSocket().sendRequest(new WSShiftBegin.Request(requestedCarId));
    }

    @Override
    public void handle() {
        // Codes -40933, -40943, -40944 and -40945 post BusInspectionRequired and return without
        // super.handle; -40933 sends a null comment, and the other three pass the server's error
        // message.
        if (error != null) {
            switch (error.code) {
                case -40933:
                case -40943:
                case -40944:
                case -40945: {
                    String comment;
                    switch (error.code) {
                        case -40945:
                        case -40944:
                        case -40943:
                            comment = error.message;
                            break;

                        default:
                            comment = null;
                    }

                    App.instance.container.getBus().post(new BusInspectionRequired(requestedCarId, comment));
                    requestedCarId = -1;

                    return;
                }
            }
        }

        // -40934 posts BusInspectionInProgress with the server message and also skips
        // super.handle; every other outcome, including success, uses the base handling.
        if (error != null && error.code == -40934) {
            App.instance.container.getBus().post(new BusInspectionInProgress(error.message));
        } else {
            super.handle();
        }

        // Reset on each handled path, so the next reply cannot pick up this request's car id.
        requestedCarId = -1;
    }

    /**
     * Pairs a cause with a comment, serialized under "cause" and "comment".
     */
    public final static class ShiftBeginErrorData {
        @SerializedName("cause")
        public final String cause;
        @SerializedName("comment")
        public final String comment;

        public ShiftBeginErrorData(String cause, String comment) {
            this.cause = cause;
            this.comment = comment;
        }
    }

    public static final class Request extends WSRequest {
        private Request(long carId) {
            super("Shift.begin");
            this.params = new ParamsShiftBegin(carId);
        }

        @Override
        public Class getHandlerClass() {
            return WSShiftBegin.class;
        }

        public static final class ParamsShiftBegin extends Params {
            @SerializedName("carId")
            public final long carId;

            private ParamsShiftBegin(long carId) {
                this.carId = carId;
            }
        }
    }
}
