package app.driver;

import app.functions.Function2;
import base.Unit;
import coroutine.SuspendLambda;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import k1.CoroutineScope;
import m2.d;
import n1.StateFlowImpl;

/**
 * Reset body that disables submit and clears plan info, stand position and orders left.
 */
public final class DriverResetCoroutine extends SuspendLambda implements Function2 {

    public final HomeInteractor driver;


    public DriverResetCoroutine(HomeInteractor homeInteractor, Continuation continuation) {

        super(2, continuation);

        this.driver = homeInteractor;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new DriverResetCoroutine(this.driver, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        DriverResetCoroutine driverResetCoroutine = (DriverResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit2 = Unit.INSTANCE;

        driverResetCoroutine.invokeSuspend(unit2);

        return unit2;

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        d.throwOnFailure(obj);

        HomeInteractor homeInteractor = this.driver;

        // Submit is switched off first, before the rest of the plan-related state is cleared.
        StateFlowImpl stateInstantFlow = homeInteractor.submitEnabled;

        Boolean bool = Boolean.FALSE;

        stateInstantFlow.getClass();

        stateInstantFlow.updateState(null, bool);

        HomeInteractor.applyPlanInfo(homeInteractor, null);

        homeInteractor.updateStandPosition(null);

        // A null orders left value clears the count rather than setting it to zero.
        HomeInteractor.applyOrdersLeft(homeInteractor, null);

        return Unit.INSTANCE;

    }

}
