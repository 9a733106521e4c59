/*
 * Coroutine body that sends the ObnoBex router to the address screen in mode 1, starting from the
 * driver's position. The position is the settings' current point, or the last known location when
 * that is null. If both are null, the router shows a location error instead. invoke builds a fresh
 * instance through create, which keeps the scope, and runs invokeSuspend once; the body never
 * suspends.
 */
package app.obnobex;

import app.model4.GeoPoint2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter;

public final class OpenPrimaryTicketCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ObnoBexPresenter presenter;

    public OpenPrimaryTicketCoroutine(ObnoBexPresenter obnoBexPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = obnoBexPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OpenPrimaryTicketCoroutine openPrimaryTicketCoroutine = new OpenPrimaryTicketCoroutine(this.presenter, continuation);
        openPrimaryTicketCoroutine.scope = obj;
        return openPrimaryTicketCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped and Unit returned, which matches the body because
        // it never yields COROUTINE_SUSPENDED.
        OpenPrimaryTicketCoroutine openPrimaryTicketCoroutine = (OpenPrimaryTicketCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        openPrimaryTicketCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ObnoBexPresenter obnoBexPresenter = this.presenter;
        GeoPoint2 c = obnoBexPresenter.settings.getCurrentPoint();
        // unit doubles as a routed flag and stays null unless routeToAddresses runs. Example: with
        // the current point null and the last known location set, routing happens and no error
        // shows.
        Unit unit = null;
        if (c == null) {
            c = obnoBexPresenter.settings.getLastKnownLocation();
        }
        if (c != null) {
            ((ObnoBexRouter) obnoBexPresenter.getRouter()).routeToAddresses((byte) 1, c);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ((ObnoBexRouter) obnoBexPresenter.getRouter()).showLocationError();
        }
        return Unit.INSTANCE;
    }
}
