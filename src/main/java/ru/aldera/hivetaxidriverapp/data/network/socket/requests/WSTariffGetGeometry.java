/*
 * Loads tariff zone polygons for fare calculation. request sends Tariff.getGeometry and returns
 * the id of the sent request. handle compares the reply id with each FareCalculator's tariffIndex
 * and sectionIndex in DriverState. On a match it loads the polygons into that calculator's
 * costFunction or secondCostFunction.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import quanetro.cache.GeometryIndex;

import app.driver.orders.FareCalculator;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GeometryRequestResult;

/**
 * Получить геометрию тарифа.
 */
public final class WSTariffGetGeometry extends WSMessage {
    @SerializedName("result")
    public List<WS_GeometryRequestResult> result;

    /**
     * Returns the id of the sent request; handle compares this same id with tariffIndex and
     * sectionIndex.
     */
    public static int request(long tarifId) {
        return App.instance.container.getConnection().getWebSocket().sendRequest(new WSTariffGetGeometry.Request(tarifId)).id;
    }

    @Override
    public void handle() {
        super.handle();

        if (error != null) {
            return;
        }

        // For each calculator tariffIndex is checked before sectionIndex, and the loop stops at
        // the first match, so one reply fills one index of one calculator. For example, reply id
        // 17 and a calculator whose tariffIndex is 17 load costFunction and set tariffIndex to -1.
        for (FareCalculator i : App.instance.container.getDriverState().store.all()) {
            if (i.tariffIndex == id) {
                // -1 marks this geometry as received, so the calculator no longer matches this id.
                i.tariffIndex = -1;
                // Created only when it is missing; an existing index is kept and loadPolygons is
                // called on it again.
                if (i.costFunction == null) {
                    i.costFunction = new GeometryIndex(1);
                }
                i.costFunction.loadPolygons(result);
                break;
            }
            if (i.sectionIndex == id) {
                i.sectionIndex = -1;
                if (i.secondCostFunction == null) {
                    i.secondCostFunction = new GeometryIndex(1);
                }
                i.secondCostFunction.loadPolygons(result);
                break;
            }
        }
    }


    public static final class Request extends WSRequest {
        private Request(long tariffId) {
            super("Tariff.getGeometry", "1.0");
            this.params = new ParamsTariffGetGeometry(tariffId);
        }

        @Override
        public Class getHandlerClass() {
            return WSTariffGetGeometry.class;
        }

        public static final class ParamsTariffGetGeometry extends Params {
            @SerializedName("tariffId")
            final long tariffId;

            private ParamsTariffGetGeometry(long tariffId) {
                this.tariffId = tariffId;
            }
        }
    }

}
