/*
 * Handles a PritaRex deactivation message: when there is no error, it clears the stored activation
 * info and posts a deactivated event with no payload.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated;

public final class WSMethodPritaRexDeactivated extends WSMessage {

    @SerializedName("params") private WS_ActivationInfo result;

    @Override
    public void handle() {
        super.handle();
        // With an error, the stored activation info is left unchanged.
        if (error != null) return;
        // Cleared before posting, so listeners that read the driver state see null activation
        // info.
        App.instance.container.getDriverState().activationInfo = null;
        App.instance.container.getTracker().post(new BusPritaRexDeactivated());
    }
}
