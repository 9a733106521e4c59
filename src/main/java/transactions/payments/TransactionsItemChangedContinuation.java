/*
 * Coroutine body that, given a row position, tells the view's adapter that this one row changed.
 * create binds the position to a fresh instance, invoke runs it at once, and invokeSuspend does
 * the notification.
 */
package transactions.payments;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsView;

public final class TransactionsItemChangedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; an instance made by the constructor alone keeps 0.
     */
    public int position;
    public final TransactionsView view;

    public TransactionsItemChangedContinuation(TransactionsView view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TransactionsItemChangedContinuation continuation = new TransactionsItemChangedContinuation(this.view, completion);
        Number number = (Number) value;
        int it = number.intValue();
        continuation.position = it;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int intValue = ((Number) value).intValue();
        // Each call works on a new instance, so positions from separate calls never mix; a value
        // of 3 ends as notifyItemChanged(3).
        TransactionsItemChangedContinuation continuation = (TransactionsItemChangedContinuation) this.create(Integer.valueOf(intValue), (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        // Unit is returned regardless of what invokeSuspend gives back.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before the adapter is touched.
        ResultKt.throwOnFailure(result);
        int changed = this.position;
        this.view.adapter.notifyItemChanged(changed);
        return Unit.INSTANCE;
    }
}
