/*
 * Handles the shift-started socket message. It stores the shift's car id, marks the driver state
 * as initialized, and sets the call sign from the matching car in the driver's car list. It then
 * fires the active PritaRex request and posts a shift-started event.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import app.driver.orders.DriverState;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Shift;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexGetActive;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted;

public final class WSMethodOnShiftStarted extends WSMessage {

    @SerializedName("params") WS_Shift params;

    @Override
    public void handle() {
        super.handle();
        DriverState driverState = App.instance.container.getDriverState();
        // params is read without a null check, even when the base handle found an error.
        driverState.carId = params.carId;
        driverState.initialized.set(true);
        // The call sign is taken from the car whose id matches the shift car; if none matches, the
        // old call sign stays.
        for (WS_Car car : App.instance.container.getDriverState().copyCars()) {
            // The loop does not break, so if several cars share the id, the last one's call sign
            // is kept.
            if (params.carId == car.id) {
                App.instance.container.getDriverState().callSign = car.callSign;
            }
        }

        // The request is fired before the shift-started event is posted.
        WSPritaRexGetActive.request();
        App.instance.container.getTracker().post(new BusShiftStarted());

    }
}
