/*
 * Confirms a transfer started by WSPaymentTransferBegin by sending its transferId as
 * "Payment.transfer.confirm". No result field is mapped here. handle posts
 * BusPaymentTransferConfirmCome only when the reply has no error, and then runs the base handling.
 * A failed confirmation produces no bus event from this class.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTransferConfirmCome;

public final class WSPaymentTransferConfirm extends WSMessage {
    public static void request(String transferId) {
        App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(transferId));
    }

    /**
     * This class and its params class are not final, but their private constructors limit direct
     * creation to code inside WSPaymentTransferConfirm.
     */
    public static class Request extends WSRequest {
        private Request(String id) {
            super("Payment.transfer.confirm");
            this.params = new ParamsPaymentTransferConfirm(id);
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentTransferConfirm.class;
        }

        public static class ParamsPaymentTransferConfirm extends Params {
            @SerializedName("transferId")
            final String transferId;

            private ParamsPaymentTransferConfirm (String transferId){
                super();
                this.transferId = transferId;
            }
        }
    }

    @Override
    public void handle() {
        if (error == null) {
            App.instance.container.getBus().post(new BusPaymentTransferConfirmCome());
        }
        super.handle();
    }
}
