package transactions.payments;

import app.coroutines.Continuation2;
import app.functions.Function2;
import app.util.ResultKt;

import coroutine.SuspendLambda;

import core.Unit2;

import intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsView;

/**
 * Coroutine body for single-row updates; the emitted value is the adapter position.
 */
public final class TransactionsItemChangedContinuation extends SuspendLambda implements Function2 {
    public int position;
    public final TransactionsView view;

    public TransactionsItemChangedContinuation(TransactionsView view, Continuation2 continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        TransactionsItemChangedContinuation continuation = new TransactionsItemChangedContinuation(this.view, completion);
        // The value must be a Number, or a ClassCastException is thrown.
        Number number = (Number) value;
        int it = number.intValue();
        continuation.position = it;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int intValue = ((Number) value).intValue();
        // The position is reboxed and run at once; the body never suspends, so Unit is returned.
        TransactionsItemChangedContinuation continuation = (TransactionsItemChangedContinuation) this.create(Integer.valueOf(intValue), (Continuation2) completion);
        Unit2 unit = Unit2.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int changed = this.position;
        // Only this row rebinds, unlike the full notifyDataSetChanged refresh.
        this.view.adapter.notifyItemChanged(changed);
        return Unit2.INSTANCE;
    }
}
