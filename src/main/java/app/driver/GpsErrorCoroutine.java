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
 * GPS loss handler: refreshes submit state and marks GPS_ERROR unless a network error is already
 * shown.
 */
public final class GpsErrorCoroutine extends SuspendLambda implements Function2 {

    public final HomeInteractor driver;


    public GpsErrorCoroutine(HomeInteractor homeInteractor, Continuation continuation) {

        super(2, continuation);

        this.driver = homeInteractor;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new GpsErrorCoroutine(this.driver, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((GpsErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        d.throwOnFailure(obj);

        HomeInteractor homeInteractor = this.driver;

        homeInteractor.updateSubmitEnabled();

        StateFlowImpl stateInstantFlow = homeInteractor.gpsStatus;

        // A NETWORK_ERROR status is kept, so a GPS change never hides a lost connection.
        if (stateInstantFlow.getValue() != SignalStatus.NETWORK_ERROR) {
            SignalStatus signalStatus = SignalStatus.GPS_ERROR;

            stateInstantFlow.getClass();

            stateInstantFlow.updateState(null, signalStatus);

            return Unit.INSTANCE;

        }

        return Unit.INSTANCE;

    }

}
