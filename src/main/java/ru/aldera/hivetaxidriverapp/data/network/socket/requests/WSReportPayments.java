/*
 * Loads the driver's payments report for a period given by begin and end strings. Unlike most
 * requests here, request returns the id of the sent request. handle posts the message's id
 * together with the result list in BusReportPaymentCome. A caller can therefore compare the two
 * ids to tell its own reply apart when several reports are in flight.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.domain.bus.BusReportPaymentCome;

public final class WSReportPayments extends WSMessage {
    public static int request(String start, String end) {
        // The id is read from the object sendRequest returns. Callers keep it to compare against
        // the id carried by BusReportPaymentCome.
        return App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(start, end)).id;
    }

    public static final class Request extends WSRequest {
        /**
         * begin and end are passed through as given, with no parsing or validation here.
         */
        private Request(String begin, String end) {
            super("Report.payments");
            this.params = new ParamsReportPayments(begin, end);
        }

        @Override
        public Class getHandlerClass() {
            return WSReportPayments.class;
        }

        public static final class ParamsReportPayments extends Params {
            @SerializedName("begin")
            final String begin;
            @SerializedName("end")
            final String end;

            private ParamsReportPayments(String begin, String end) {
                super();
                this.begin = begin;
                this.end = end;
            }
        }
    }

    @SerializedName("result")
    List<WS_ReportDriverPayments> result;

    @Override
    public void handle() {
        super.handle();
        // Posted on every reply. result is null when the reply has none, so subscribers must
        // accept a null list.
        App.instance.container.getBus().post(new BusReportPaymentCome(result, id));
    }
}
