/*
 * Suspend lambda that applies a batch insert to the history list, given as a Pair of start
 * position and item count, and toggles the logo.
 */
package selribex;

import app.ui.binding.SelriBexBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexView;

public final class HistoryInsertedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pair;
    public final SelriBexView view;

    public HistoryInsertedCoroutine(SelriBexView selriBexView, Continuation continuation) {
        super(2, continuation);
        this.view = selriBexView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HistoryInsertedCoroutine historyInsertedCoroutine = new HistoryInsertedCoroutine(this.view, continuation);
        // Stores the emitted Pair for invokeSuspend, which is called with Unit instead.
        historyInsertedCoroutine.pair = obj;
        return historyInsertedCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryInsertedCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Pair pair = (Pair) this.pair;
        // Example: Pair(5, 3) announces rows 5, 6 and 7 as inserted and hides the logo. The logo
        // becomes VISIBLE (0) only for a negative count and GONE (8) otherwise, so a count of 0
        // also hides it.
        this.view.adapter.notifyItemRangeInserted(((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue());
        ((SelriBexBinding) this.view.binding).logo.setVisibility(((Number) pair.getSecond()).intValue() < 0 ? 0 : 8);
        return Unit.INSTANCE;
    }
}
