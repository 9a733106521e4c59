/*
 * Puts home state back to its empty form: submit disabled, and null plan info, stand position and
 * orders-left value, each passed through the same HomeInteractor methods that apply real data. It
 * never suspends. invoke runs the body at once and returns Unit itself, discarding invokeSuspend's
 * result.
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

public final class DriverResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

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

        ResultKt.throwOnFailure(obj);

        HomeInteractor homeInteractor = this.driver;

        MutableStateFlow stateInstantFlow = homeInteractor.submitEnabled;

        Boolean bool = Boolean.FALSE;

        stateInstantFlow.getClass();

        // Submit is set to false directly rather than recomputed by updateSubmitEnabled.
        stateInstantFlow.setValue(bool);

        // null is the "nothing" value for all three appliers; DriverStartupCoroutine passes the
        // same null for plan info at startup.
        homeInteractor.applyPlanInfo(null);

        homeInteractor.updateStandPosition(null);

        homeInteractor.applyOrdersLeft(null);

        return Unit.INSTANCE;

    }

}
