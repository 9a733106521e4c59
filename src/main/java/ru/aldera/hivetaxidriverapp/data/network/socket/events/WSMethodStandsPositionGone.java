/*
 * Resets the driver's stand position and posts a change event that carries null in place of a
 * position.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged;

/**
 * Driver's stand position is gone
 */
public final class WSMethodStandsPositionGone extends WSMessage {
    @Override
    public void handle() {
        super.handle();
        // The reset happens before the post, so listeners see the cleared state when the null
        // event arrives.
        App.instance.container.getDriverState().standsPosition.reset();
        App.instance.container.getBus().post(new BusStandsPositionChanged(null));
    }
}
