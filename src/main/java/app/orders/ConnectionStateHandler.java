/*
 * Reacts to a bus connection change by updating the presenter's shared gpsState flow, the same
 * flow NetworkErrorHandler writes. A reconnect sets NETWORK_OK unless the state is GPS_ERROR; a
 * disconnect sets NETWORK_ERROR in every case. The event and presenter are captured at
 * construction and copied into each fresh instance that invoke creates, and the body runs to the
 * end without suspending.
 */
package app.orders;

import app.map2.GpsNetworkStatus;

import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged;

public final class ConnectionStateHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BusConnectionStateChanged event;
    public final OrdersPresenter interactor;

    public ConnectionStateHandler(BusConnectionStateChanged busConnectionStateChanged, OrdersPresenter ordersInteractor, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.event = busConnectionStateChanged;
        this.interactor = ordersInteractor;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The scope argument is not kept; only the captured event and presenter carry over to the
        // new instance.
        return new ConnectionStateHandler(this.event, this.interactor, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // invoke always returns Unit, whatever invokeSuspend yields.
        ConnectionStateHandler handler = (ConnectionStateHandler) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean isConnecting = this.event.isConnecting;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlinx.coroutines.flow.MutableStateFlow gpsState = this.interactor.gpsState;
        if (isConnecting) {
            // a GPS error is not cleared by the network coming back
            if (gpsState.getValue() == GpsNetworkStatus.GPS_ERROR) {
                return unit;
            }
            GpsNetworkStatus networkOk = GpsNetworkStatus.NETWORK_OK;
            gpsState.setValue(networkOk);
            return unit;
        }
        // Example: from GPS_ERROR, a disconnect gives NETWORK_ERROR; a later reconnect then sets
        // NETWORK_OK, because the GPS_ERROR check above no longer matches.
        GpsNetworkStatus networkError = GpsNetworkStatus.NETWORK_ERROR;
        gpsState.setValue(networkError);
        return unit;
    }
}
