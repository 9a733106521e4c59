/*
 * Marks the presenter's gpsState flow as GPS_ERROR unless it already holds NETWORK_ERROR. Together
 * with ConnectionStateHandler this gives a network error priority: a GPS error never replaces it,
 * while a disconnect does replace a GPS error.
 */
package app.orders;

import app.map2.GpsNetworkStatus;

public final class NetworkErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrdersPresenter interactor;

    public NetworkErrorHandler(OrdersPresenter ordersInteractor, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.interactor = ordersInteractor;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NetworkErrorHandler(this.interactor, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        NetworkErrorHandler handler = (NetworkErrorHandler) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.flow.MutableStateFlow gpsState = this.interactor.gpsState;
        Object value = gpsState.getValue();
        GpsNetworkStatus networkError = GpsNetworkStatus.NETWORK_ERROR;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Example: NETWORK_OK becomes GPS_ERROR, NETWORK_ERROR stays, and GPS_ERROR is written
        // again with the same value, which a StateFlow does not re-emit.
        if (value == networkError) {
            return unit;
        }
        GpsNetworkStatus gpsNetworkStatus = GpsNetworkStatus.GPS_ERROR;
        gpsState.setValue(gpsNetworkStatus);
        return unit;
    }
}
