/*
 * Coroutine body that reflects a ServiceStatus on the view's status indicator. create stores the
 * status in payload on a fresh copy, and invokeSuspend switches on its ordinal. Ordinals 0 and 2
 * only reset the indicator, 1 resets then shows 0, 3 resets then shows 1, and any other ordinal
 * leaves it unchanged.
 */
package quanetro;

import app.gps.ServiceStatus;

import kotlin.Unit;

import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView;

public final class QuanetroStateHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final QuanetroHiveView view;
    public Object payload;

    public QuanetroStateHandler(final QuanetroHiveView view, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        // The cast rejects any first argument that is not a ServiceStatus before the body runs.
        return ((QuanetroStateHandler) create((ServiceStatus) from, (kotlin.coroutines.Continuation) to)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object from, final kotlin.coroutines.Continuation continuation) {
        final QuanetroStateHandler state = new QuanetroStateHandler(view, continuation);
        state.payload = from;
        return state;
    }

    @Override
    public final Object invokeSuspend(final Object payload) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(payload);
        final ServiceStatus status = (ServiceStatus) this.payload;
        final QuanetroHiveView view = this.view;
        // Switching on the ordinal ties each case to the declaration order of the ServiceStatus
        // constants, so reordering those constants changes which branch runs; a null payload
        // throws NullPointerException here.
        switch (status.ordinal()) {
            default: {
                break;
            }
            case 0:
            case 2: {
                view.getStatusIndicator().reset();
                break;
            }
            case 3: {
                view.getStatusIndicator().reset();
                view.getStatusIndicator().show((byte)1);
                break;
            }
            case 1: {
                view.getStatusIndicator().reset();
                view.getStatusIndicator().show((byte)0);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
