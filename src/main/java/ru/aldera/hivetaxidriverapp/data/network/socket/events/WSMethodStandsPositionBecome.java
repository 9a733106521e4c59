/*
 * Copies a received stand position into the driver state, then posts the same object on the bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged;

/**
 * Driver's stand position was received
 */
public final class WSMethodStandsPositionBecome extends WSMessage {
    
    @SerializedName("params")
    WS_StandsPosition result;
    
    @Override
    public void handle() {
        super.handle();
        // The state is updated before the post, so listeners reading the driver state already see
        // the new position.
        App.instance.container.getDriverState().standsPosition.updObject(result);
        App.instance.container.getBus().post(new BusStandsPositionChanged(result));
    }
}
