/*
 * Coroutine body that redraws the whole list through the view's adapter each time it is invoked,
 * whatever value arrives. create ignores the value and binds a new instance to the completion,
 * invoke runs it immediately, and invokeSuspend makes the call.
 */
package transactions.payments;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsView;

public final class TransactionsRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransactionsView view;

    public TransactionsRefreshContinuation(TransactionsView view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is dropped; only the view carries over.
        return new TransactionsRefreshContinuation(this.view, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        TransactionsRefreshContinuation continuation = (TransactionsRefreshContinuation) this.create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // notifyDataSetChanged rebinds every row, unlike a change at a single position.
        this.view.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
