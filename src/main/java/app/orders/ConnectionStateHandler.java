package app.orders;

import app.map2.GpsNetworkStatus;

import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged;

/**
 * Converts the bus connection event into gpsState, without overwriting a GPS error.
 */
public final class ConnectionStateHandler extends s0.i implements z0.e {
    public final BusConnectionStateChanged event;
    public final OrdersInteractor interactor;

    public ConnectionStateHandler(BusConnectionStateChanged busConnectionStateChanged, OrdersInteractor ordersInteractor, q0.e continuation) {
        super(2, continuation);
        this.event = busConnectionStateChanged;
        this.interactor = ordersInteractor;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        return new ConnectionStateHandler(this.event, this.interactor, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ConnectionStateHandler handler = (ConnectionStateHandler) create((k1.z_2) value, (q0.e) continuation);
        m0.q_2 unit = m0.q_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        boolean isConnecting = this.event.isConnecting;
        m0.q_2 unit = m0.q_2.a;
        n1.l1_2 gpsState = this.interactor.gpsState;
        // Connecting sets NETWORK_OK unless GPS_ERROR is set; disconnecting always sets
        // NETWORK_ERROR.
        if (isConnecting) {
            // a GPS error is not cleared by the network coming back
            if (gpsState.getValue() == GpsNetworkStatus.GPS_ERROR) {
                return unit;
            }
            GpsNetworkStatus networkOk = GpsNetworkStatus.NETWORK_OK;
            gpsState.j(null, networkOk);
            return unit;
        }
        GpsNetworkStatus networkError = GpsNetworkStatus.NETWORK_ERROR;
        gpsState.j(null, networkError);
        return unit;
    }
}
