/*
 * Body run for each value of DateUtils.fallbackTime, hooked up by DriverStartupCoroutine. While
 * online, it re-applies shiftState's activation info to the plan. When gpsStatus shows
 * NETWORK_ERROR, it also adds one to pendingCount, which ConnectionStateCoroutine sets back to 0
 * on reconnect. When offline, it does nothing.
 */
package app.driver;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import ride.model.SignalStatus;

public final class NetworkRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeInteractor driver;


    public NetworkRetryCoroutine(HomeInteractor homeInteractor, Continuation continuation) {

        super(2, continuation);

        this.driver = homeInteractor;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new NetworkRetryCoroutine(this.driver, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        // The emitted value arrives as a Number and is converted to a Long for create, which
        // ignores it; the body never reads it.
        long longValue = ((Number) obj).longValue();

        NetworkRetryCoroutine networkRetryCoroutine = (NetworkRetryCoroutine) create(Long.valueOf(longValue), (Continuation) obj2);

        Unit unit2 = Unit.INSTANCE;

        networkRetryCoroutine.invokeSuspend(unit2);

        return unit2;

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        HomeInteractor homeInteractor = this.driver;

        if (homeInteractor.isOnline()) {

            homeInteractor.applyPlanInfo(homeInteractor.shiftState.activationInfo);

            MutableStateFlow dateTimeHolder = homeInteractor.gpsStatus;

            Object value = dateTimeHolder.getValue();

            SignalStatus signalStatus = SignalStatus.NETWORK_ERROR;

            if (value == signalStatus) {

                int i = homeInteractor.pendingCount;

                // Saturating increment: at Integer.MAX_VALUE the count stays there instead of
                // wrapping to a negative value.
                if (i != Integer.MAX_VALUE) {
                    i++;
                }

                homeInteractor.pendingCount = i;

            }

        }

        return Unit.INSTANCE;

    }

}
