/*
 * Reacts to a BusPritaRexGetActive event by refreshing home state from its activation info. When
 * the info is present, it sends balance, car option and tariff requests, feeds the info to
 * HomeInteractor, re-checks whether submit is allowed, and re-applies the stand position kept in
 * shiftState. It then either asks for return-trip data or, when return trips are off, sets
 * returnTripStatus to DISABLED itself.
 */
package app.driver;

import app.driver.orders.DriverState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import ride.model.PlanStatus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarOptionsGet;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripGet;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexGetActive;

public final class ActivationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BusPritaRexGetActive active;

    public final HomeInteractor driver;


    public ActivationCoroutine(BusPritaRexGetActive busPritaRexGetActive, HomeInteractor homeInteractor, Continuation continuation) {

        super(2, continuation);

        this.active = busPritaRexGetActive;

        this.driver = homeInteractor;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new ActivationCoroutine(this.active, this.driver, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((ActivationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        BusPritaRexGetActive pritaRexGetActive = this.active;

        // An event without activation info is ignored: no request is sent and returnTripStatus
        // keeps whatever value it had.
        if (pritaRexGetActive.ws_activationInfo != null) {

            // The three requests go out before any local state is touched, so they are sent even
            // if applying the info later throws.
            WSAccountGetBalance.request();

            WSCarOptionsGet.request();

            WSOrdersGetTariffs.request();

            WS_ActivationInfo wsActivationInfo = pritaRexGetActive.ws_activationInfo;

            HomeInteractor homeInteractor = this.driver;

            homeInteractor.applyPlanInfo(wsActivationInfo);

            homeInteractor.updateSubmitEnabled();

            DriverState state = homeInteractor.shiftState;

            homeInteractor.updateStandPosition(state.standsPosition);

            WS_ActivationInfo activationInfo = pritaRexGetActive.ws_activationInfo;

            // With return trips enabled, only the request goes out and returnTripStatus is left
            // untouched here. With them disabled, no request is sent at all.
            if (activationInfo.isReturnTripEnabled()) {

                WSReturnTripGet.request();

                return Unit.INSTANCE;

            }

            PlanStatus planStatus = PlanStatus.DISABLED;

            MutableStateFlow returnTripStatus = homeInteractor.returnTripStatus;

            // getClass() acts as a null check: a missing flow fails here with a
            // NullPointerException before setValue runs.
            returnTripStatus.getClass();

            returnTripStatus.setValue(planStatus);

        }

        return Unit.INSTANCE;

    }

}
