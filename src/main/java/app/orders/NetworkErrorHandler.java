package app.orders;

import app.map2.GpsNetworkStatus;

/**
 * Sets GPS_ERROR, unless a network error is already shown.
 */
public final class NetworkErrorHandler extends s0.i implements z0.e {
    public final OrdersInteractor interactor;

    public NetworkErrorHandler(OrdersInteractor ordersInteractor, q0.e continuation) {
        super(2, continuation);
        this.interactor = ordersInteractor;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        return new NetworkErrorHandler(this.interactor, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        NetworkErrorHandler handler = (NetworkErrorHandler) create((k1.z_2) value, (q0.e) continuation);
        m0.q_2 unit = m0.q_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        n1.l1_2 gpsState = this.interactor.gpsState;
        Object value = gpsState.getValue();
        GpsNetworkStatus networkError = GpsNetworkStatus.NETWORK_ERROR;
        m0.q_2 unit = m0.q_2.a;
        // NETWORK_ERROR takes priority and is kept as it is.
        if (value == networkError) {
            return unit;
        }
        GpsNetworkStatus gpsNetworkStatus = GpsNetworkStatus.GPS_ERROR;
        gpsState.j(null, gpsNetworkStatus);
        return unit;
    }
}
