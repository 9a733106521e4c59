/*
 * Registers the driver at a taxi stand by sending TaxiStands.register with the stand id. The reply
 * gets only the base WSMessage handling, and no bus event is posted here.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSStandsRegister extends WSMessage {
    /**
     * Each call sends a new request; nothing here checks whether the driver is already registered.
     */
    public static void request(long taxiStandId) {
        App.instance.container.getConnection().getWebSocket().sendRequest(new Request(taxiStandId));
    }

    @Override
    public void handle() {
        super.handle();
    }


    public static final class Request extends WSRequest {
        private Request(long standId) {
            super("TaxiStands.register");
            this.params = new ParamsStandsRegister(standId);
        }

        @Override
        public Class getHandlerClass() {
            return WSStandsRegister.class;
        }

        public static final class ParamsStandsRegister extends Params {
            /**
             * Sent under the name "taxiStandId" rather than the field name.
             */
            @SerializedName("taxiStandId")
            final long standId;

            private ParamsStandsRegister(long standId) {
                this.standId = standId;
            }
        }
    }
}
