/*
 * Two-argument suspend lambda that redraws the order history list each time it is invoked, without
 * suspending.
 */
package orders;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersView;

/**
 * Collector of the order history signal: the session has appended a page of rows to the list
 * the adapter reads, so the list is redrawn.
 */
public final class OrdersUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryOrdersView view;

    public OrdersUpdateCoroutine(HistoryOrdersView view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation gets a fresh instance, because a SuspendLambda object holds the
        // coroutine state of one run.
        return new OrdersUpdateCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The emitted value is not passed on, and the body starts with Unit as its result.
        return ((OrdersUpdateCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        this.view.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
