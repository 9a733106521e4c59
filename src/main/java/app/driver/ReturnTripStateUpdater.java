/*
 * Coroutine body that recomputes the return-trip plan status from HomeInteractor's shift state and
 * the BusReturnTripGet event it was created with, then publishes it on returnTripStatus. It has no
 * suspension points, so invoke runs the whole calculation at once, and create carries the same
 * event into each new copy.
 */
package app.driver;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.driver.orders.DriverState;
import ride.model.PlanStatus;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripGet;

public final class ReturnTripStateUpdater extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BusReturnTripGet $returnTripGet;
    public final HomeInteractor this$0;

    public ReturnTripStateUpdater(HomeInteractor homeInteractor, BusReturnTripGet busReturnTripGet, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = homeInteractor;
        this.$returnTripGet = busReturnTripGet;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation2) {
        return new ReturnTripStateUpdater(this.this$0, this.$returnTripGet, continuation2);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation2) {
        ReturnTripStateUpdater returnTripStateUpdater = (ReturnTripStateUpdater) create(coroutineScope, continuation2);
        Unit unit2 = Unit.INSTANCE;
        returnTripStateUpdater.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeInteractor homeInteractor = this.this$0;
        DriverState driverState = homeInteractor.shiftState;
        WS_ActivationInfo activationInfo;
        PlanStatus planStatus;
        // All four conditions must hold: the driver is not blocked, isReturnTripAllowed() is true,
        // activationInfo is present, and it reports isReturnTripEnabled(). The null check comes
        // before the use, and && stops at the first condition that fails.
        if (!driverState.blockState.isBlocked() && homeInteractor.isReturnTripAllowed()
                && (activationInfo = driverState.activationInfo) != null && activationInfo.isReturnTripEnabled()) {
            // Example: with everything allowed and an address set the status is ACTIVE, with no
            // address it is ENABLED, and a blocked driver gets DISABLED whatever the address.
            planStatus = this.$returnTripGet.getAddress() != null ? PlanStatus.ACTIVE : PlanStatus.ENABLED;
        } else {
            planStatus = PlanStatus.DISABLED;
        }
        MutableStateFlow returnTripStatus = homeInteractor.returnTripStatus;
        // MutableStateFlow keeps only the latest value and does not emit again when the new status
        // equals the current one.
        returnTripStatus.setValue(planStatus);
        return Unit.INSTANCE;
    }
}
