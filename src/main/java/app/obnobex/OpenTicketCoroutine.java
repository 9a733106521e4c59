/*
 * Coroutine body that routes the ObnoBex screen to addresses in mode 0 from the driver's position,
 * the same flow OpenPrimaryTicketCoroutine runs with mode 1. The current point is tried first,
 * then the last known location, and with neither available the router's showLocationError runs.
 * create stores the scope in a new instance, and invoke runs invokeSuspend once without
 * suspending.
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

public final class OpenTicketCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ObnoBexPresenter presenter;

    public OpenTicketCoroutine(ObnoBexPresenter obnoBexPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = obnoBexPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OpenTicketCoroutine openTicketCoroutine = new OpenTicketCoroutine(this.presenter, continuation);
        openTicketCoroutine.scope = obj;
        return openTicketCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenTicketCoroutine openTicketCoroutine = (OpenTicketCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        openTicketCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any settings are read.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ObnoBexPresenter obnoBexPresenter = this.presenter;
        GeoPoint2 c = obnoBexPresenter.settings.getCurrentPoint();
        // Null until routing happens, so the check below separates success from the error path;
        // with both locations null, only showLocationError runs.
        Unit unit = null;
        if (c == null) {
            c = obnoBexPresenter.settings.getLastKnownLocation();
        }
        if (c != null) {
            ((ObnoBexRouter) obnoBexPresenter.getRouter()).routeToAddresses((byte) 0, c);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ((ObnoBexRouter) obnoBexPresenter.getRouter()).showLocationError();
        }
        return Unit.INSTANCE;
    }
}
