package app.driver;

import app.functions.Function2;
import base.Unit;
import coroutine.SuspendLambda;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import k1.CoroutineScope;
import m2.d;
import n1.StateFlowImpl;
import ride.model.SignalStatus;

/**
 * GPS recovery handler: refreshes submit state and marks GPS_OK unless a network error is shown.
 */
public final class GpsOkCoroutine extends SuspendLambda implements Function2 {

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

        d.throwOnFailure(obj);

        HomeInteractor homeInteractor = this.driver;

        homeInteractor.updateSubmitEnabled();

        StateFlowImpl stateInstantFlow = homeInteractor.gpsStatus;

        // NETWORK_ERROR is left in place; only a reconnect clears it.
        if (stateInstantFlow.getValue() != SignalStatus.NETWORK_ERROR) {
            SignalStatus signalStatus = SignalStatus.GPS_OK;

            stateInstantFlow.getClass();

            stateInstantFlow.updateState(null, signalStatus);

            return Unit.INSTANCE;

        }

        return Unit.INSTANCE;

    }

}
