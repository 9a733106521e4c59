package transactions.payments;

import app.coroutines.Continuation2;
import app.functions.Function2;
import app.util.ResultKt;

import coroutine.SuspendLambda;

import core.Unit2;

import intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsView;

/**
 * Coroutine body that rebinds the whole list; the emitted value is ignored.
 */
public final class TransactionsRefreshContinuation extends SuspendLambda implements Function2 {
    public final TransactionsView view;

    public TransactionsRefreshContinuation(TransactionsView view, Continuation2 continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new TransactionsRefreshContinuation(this.view, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Runs the body straight away and returns Unit; this only holds while invokeSuspend never
        // suspends.
        TransactionsRefreshContinuation continuation = (TransactionsRefreshContinuation) this.create(value, (Continuation2) completion);
        Unit2 unit = Unit2.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the adapter is touched.
        ResultKt.throwOnFailure(result);
        this.view.adapter.notifyDataSetChanged();
        return Unit2.INSTANCE;
    }
}
