/*
 * Coroutine body that refreshes HomeInteractor's state: it sets gpsEnabled, reloads orders,
 * applies the car and stand position from shiftState, and asks the socket for car options. The
 * body has no suspension points, so invoke makes a fresh copy with create and runs invokeSuspend
 * to completion on the calling coroutine.
 */
package app.driver;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.driver.orders.DriverState;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarOptionsGet;

public final class CarOptionsEnableAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeInteractor this$0;

    public CarOptionsEnableAction(HomeInteractor homeInteractor, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = homeInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation2) {
        return new CarOptionsEnableAction(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation2) {
        CarOptionsEnableAction carOptionsEnableAction = (CarOptionsEnableAction) create(coroutineScope, continuation2);
        Unit unit2 = Unit.INSTANCE;
        // The result is ignored because invokeSuspend here always returns Unit.INSTANCE and never
        // COROUTINE_SUSPENDED.
        carOptionsEnableAction.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value it was resumed with carries a failure.
        ResultKt.throwOnFailure(obj);
        HomeInteractor homeInteractor = this.this$0;
        // The shift switch is turned on first (ShiftEndedHandler turns it off), so the order
        // reload and car refresh below already see the shift on.
        homeInteractor.gpsEnabled.setValue(Boolean.TRUE);
        homeInteractor.reloadOrders();
        DriverState driverState = homeInteractor.shiftState;
        // The car and stand position come from shiftState as it stands after reloadOrders has run.
        homeInteractor.applyCarInfo(driverState.getCar());
        homeInteractor.updateStandPosition(driverState.standsPosition);
        WSCarOptionsGet.request();
        return Unit.INSTANCE;
    }
}
