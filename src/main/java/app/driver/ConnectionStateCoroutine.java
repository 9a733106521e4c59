/*
 * Turns a connection-state change into the shared gpsStatus value that GPS events also write.
 * Losing the connection always writes NETWORK_ERROR, even over GPS_ERROR. Regaining it resets
 * pendingCount, the counter NetworkRetryCoroutine raises while NETWORK_ERROR is shown, and writes
 * NETWORK_OK unless GPS_ERROR is shown.
 */
package app.driver;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import ride.model.SignalStatus;

import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged;

public final class ConnectionStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BusConnectionStateChanged changed;

    public final HomeInteractor driver;


    public ConnectionStateCoroutine(BusConnectionStateChanged busConnectionStateChanged, HomeInteractor homeInteractor, Continuation continuation) {

        super(2, continuation);

        this.changed = busConnectionStateChanged;

        this.driver = homeInteractor;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new ConnectionStateCoroutine(this.changed, this.driver, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((ConnectionStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        boolean isConnecting = this.changed.isConnecting;

        Unit unit2 = Unit.INSTANCE;

        HomeInteractor homeInteractor = this.driver;

        MutableStateFlow stateInstantFlow = homeInteractor.gpsStatus;

        if (isConnecting) {
            // The counter is cleared before the GPS check, so it resets even when the status stays
            // GPS_ERROR.
            homeInteractor.pendingCount = 0;

            // A GPS fault outranks a good connection: GPS_OK, NETWORK_ERROR and NETWORK_OK all
            // become NETWORK_OK, but GPS_ERROR stays as it is.
            if (stateInstantFlow.getValue() == SignalStatus.GPS_ERROR) {
                return unit2;
            }

            SignalStatus signalStatus = SignalStatus.NETWORK_OK;

            stateInstantFlow.getClass();

            stateInstantFlow.setValue(signalStatus);

            return unit2;

        } else {
            SignalStatus signalStatus2 = SignalStatus.NETWORK_ERROR;

            stateInstantFlow.getClass();

            stateInstantFlow.setValue(signalStatus2);

        }

        return unit2;

    }

}
