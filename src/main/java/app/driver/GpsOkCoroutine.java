/*
 * Handles GPS recovery: re-checks whether submit is allowed, then writes GPS_OK to gpsStatus
 * unless NETWORK_ERROR is showing. It mirrors GpsErrorCoroutine, so a GPS event never hides a
 * network fault in the shared flow.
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

public final class GpsOkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeInteractor driver;


    public GpsOkCoroutine(HomeInteractor homeInteractor, Continuation continuation) {

        super(2, continuation);

        this.driver = homeInteractor;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new GpsOkCoroutine(this.driver, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((GpsOkCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        HomeInteractor homeInteractor = this.driver;

        // Runs before the status check, so submit is re-evaluated even while the network error is
        // kept.
        homeInteractor.updateSubmitEnabled();

        MutableStateFlow stateInstantFlow = homeInteractor.gpsStatus;

        // Example: GPS_ERROR and NETWORK_OK both become GPS_OK; NETWORK_ERROR stays until
        // ConnectionStateCoroutine sees a connection.
        if (stateInstantFlow.getValue() != SignalStatus.NETWORK_ERROR) {
            SignalStatus signalStatus = SignalStatus.GPS_OK;

            stateInstantFlow.getClass();

            stateInstantFlow.setValue(signalStatus);

            return Unit.INSTANCE;

        }

        return Unit.INSTANCE;

    }

}
