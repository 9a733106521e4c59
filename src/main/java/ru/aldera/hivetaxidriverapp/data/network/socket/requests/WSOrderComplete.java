/*
 * Completes an order over the socket with Order.complete, then exports the recorded track. request
 * sends the parameters and records which order the request id was for. Unless the order id is 0,
 * it then pauses the shared track recorder and queues a GpxExportTask on TaskExecutor.executor.
 * handle runs on the matching reply and uses that record to post BusOrderCompleted with the order
 * id. ParamsOrderComplete packs the tariff track inputs, time, cost correction, bonuses and
 * payment fields into the request.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.TrackInput;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tracking.GpxExportTask;
import app.tracking.TaskExecutor;
import app.tracking.TrackRecorder;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RouteDto;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TimeDto;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderCompleted;

public final class WSOrderComplete extends WSMessage {
    /**
     * Maps a request id to its order id between request and handle; each reply removes its own
     * entry.
     */
    private static final Map<Integer, Long> requestedOrderIds = new HashMap<>();


    public static void request(Request.ParamsOrderComplete paramsOrderComplete) {

        WSRequest request = new Request(paramsOrderComplete);
        // Stored before sending, so the entry exists by the time the reply is handled.
        requestedOrderIds.put(request.id, paramsOrderComplete.id);
        App.instance.container.getConnection().getWebSocket().sendRequest(request);

        TrackRecorder trackRecorder = App.instance.container.trackRecorderProvider.get();
        long orderId = paramsOrderComplete.id;

        // An order id of 0 is still sent and recorded, but pausing and the export are skipped.
        if (orderId == 0L) {
            return;
        }
        // Set before the export task is queued, and nothing in this class sets it back.
        trackRecorder.paused = true;
        TaskExecutor.executor.execute(new GpxExportTask(trackRecorder, orderId, false));
    }

    @Override
    public void handle() {
        super.handle();
        // Posts whether or not the reply carries an error. For example, a request with id 7 sent
        // for order 42 maps 7 to 42, and the reply with id 7 posts BusOrderCompleted(42). A second
        // reply with id 7 then finds nothing and posts nothing.
        Long orderId = requestedOrderIds.remove(id);
        if (orderId != null) {
            App.instance.container.getEventBus().post(new BusOrderCompleted(orderId));
        }
    }


    public static final class Request extends WSRequest {

        public Request(Request.ParamsOrderComplete paramsOrderComplete) {
            // Unlike the other requests here, this one passes "2.1" as a second argument to
            // WSRequest.
            super("Order.complete", "2.1");
            this.params = paramsOrderComplete;
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderComplete.class;
        }

        public static final class ParamsOrderComplete extends Params {
            @SerializedName("id") public final long id;
            @SerializedName("quanetro") final DtoQuanetro quanetro;
            @SerializedName("bonuses") final Float bonuses;
            @SerializedName("costCorrection") final BigDecimal costCorrection;
            @SerializedName("time") WS_TimeDto time;
            @SerializedName("readyForPaymentStatus") Boolean readyForPaymentStatus;
            @SerializedName("offlineDt") String offlineDt;
            @SerializedName("route") WS_RouteDto route;

            public ParamsOrderComplete(
                    long id,
                    List<TrackInput> trackInputOrdinary,
                    List<TrackInput> trackInputContractor,
                    int totalTime,
                    BigDecimal costCorrection,
                    Float bonuses,
                    String offlineDt,
                    Boolean readyForPaymentStatus) {
                this.id = id;
                // A totalTime of 0 or less builds no WS_TimeDto and leaves time null.
                if (totalTime > 0) {this.time = new WS_TimeDto(totalTime);}
                this.quanetro = new DtoQuanetro();
                this.quanetro.ordinary = trackInputOrdinary;
                // When no contractor inputs are passed, the contractor list stays null.
                if (trackInputContractor != null) this.quanetro.contractor = trackInputContractor;
                this.costCorrection = costCorrection;
                this.bonuses = bonuses;
                this.offlineDt = offlineDt;
                this.readyForPaymentStatus = readyForPaymentStatus;
            }
        }
    }


    /**
     * Holds the ordinary and the contractor track inputs under the "quanetro" key.
     */
    public static class DtoQuanetro {
        @SerializedName("ordinary") List<TrackInput> ordinary;
        @SerializedName("contractor") List<TrackInput> contractor;
    }

}
