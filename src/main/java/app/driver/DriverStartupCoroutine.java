/*
 * Fills home state when the screen starts, run with the caller's CoroutineScope as input. It sets
 * gpsEnabled from isOnline, a first gpsStatus from whether a last location is known, and
 * prinonoEnabled from shiftState, then applies car and stand data only when online. It always
 * requests the balance, requests active PritaRex and car options only when online, and reloads
 * orders. Finally it runs NetworkRetryCoroutine on each DateUtils.fallbackTime emission for the
 * life of that scope.
 */
package app.driver;

import kotlin.jvm.functions.Function2;
import app.ui.util.DateUtils;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import ride.model.SignalStatus;
import app.driver.orders.DriverState;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarOptionsGet;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexGetActive;

public final class DriverStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the object given to create. invoke passes the CoroutineScope here, and the body casts
     * it back to start the subscription.
     */
    public Object input;

    public final HomeInteractor driver;


    public DriverStartupCoroutine(HomeInteractor homeInteractor, Continuation continuation) {

        super(2, continuation);

        this.driver = homeInteractor;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        DriverStartupCoroutine driverStartupCoroutine = new DriverStartupCoroutine(this.driver, continuation);

        driverStartupCoroutine.input = obj;

        return driverStartupCoroutine;

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        DriverStartupCoroutine driverStartupCoroutine = (DriverStartupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit2 = Unit.INSTANCE;

        driverStartupCoroutine.invokeSuspend(unit2);

        return unit2;

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        CoroutineScope coroutineScope = (CoroutineScope) this.input;

        HomeInteractor homeInteractor = this.driver;

        MutableStateFlow stateInstantFlow = homeInteractor.gpsEnabled;

        Boolean valueOf = Boolean.valueOf(homeInteractor.isOnline());

        stateInstantFlow.getClass();

        stateInstantFlow.setValue(valueOf);

        // No last location yet means GPS_ERROR; any known fix gives GPS_OK. This replaces any
        // network status the flow held.
        SignalStatus signalStatus = homeInteractor.getLocationSource().getLastLocation() == null ? SignalStatus.GPS_ERROR : SignalStatus.GPS_OK;

        MutableStateFlow stateInstantFlow2 = homeInteractor.gpsStatus;

        stateInstantFlow2.getClass();

        stateInstantFlow2.setValue(signalStatus);

        DriverState state = homeInteractor.shiftState;

        Boolean prinonoEnabled = state.prinonoEnabled;

        MutableStateFlow stateInstantFlow3 = homeInteractor.prinonoEnabled;

        stateInstantFlow3.getClass();

        stateInstantFlow3.setValue(prinonoEnabled);

        // When offline, car info and stand position are cleared with null instead of taken from
        // shiftState. Plan info starts as null either way; NetworkRetryCoroutine and
        // ActivationCoroutine apply it later.
        homeInteractor.applyCarInfo(homeInteractor.isOnline() ? state.getCar() : null);

        homeInteractor.applyPlanInfo(null);

        homeInteractor.updateStandPosition(homeInteractor.isOnline() ? state.standsPosition : null);

        WSAccountGetBalance.request();

        if (homeInteractor.isOnline()) {
            WSPritaRexGetActive.request();
            WSCarOptionsGet.request();
        }

        homeInteractor.reloadOrders();

        MutableStateFlow stateInstantFlow4 = DateUtils.fallbackTime;

        NetworkRetryCoroutine networkRetryCoroutine = new NetworkRetryCoroutine(homeInteractor, null);

        // launchIn returns at once. The collection runs in coroutineScope and stops when that
        // scope is cancelled, and each emitted value runs NetworkRetryCoroutine's body.
        FlowKt.launchIn(FlowKt.onEach(stateInstantFlow4, networkRetryCoroutine), coroutineScope);

        return Unit.INSTANCE;

    }

}
