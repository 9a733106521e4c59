/*
 * Suspend lambda that clears the presenter's highlighted ticket by setting highlightTicketId to
 * null. It ignores its input value and completes without suspending.
 */
package selribex;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelriBexPresenter presenter;

    public ClearSelectionCoroutine(SelriBexPresenter selriBexPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = selriBexPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The emitted value passed as obj is not stored, since the body needs only the presenter.
        return new ClearSelectionCoroutine(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSelectionCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This runs after ResultKt.throwOnFailure, so a failed resume rethrows before the
        // highlight is touched.
        this.presenter.highlightTicketId = null;
        return Unit.INSTANCE;
    }
}
