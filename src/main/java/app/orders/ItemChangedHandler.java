/*
 * Refreshes one row of one orders page when a (page, position) pair is emitted. create stores the
 * pair, and invokeSuspend looks up that page's item adapter and calls notifyItemChanged only when
 * both the page and the position pass the checks.
 */
package app.orders;

import app.orders.adapter.OrderItemsAdapter;

import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

public final class ItemChangedHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final OrdersView view;

    public ItemChangedHandler(OrdersView ordersView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ItemChangedHandler itemChangedHandler = new ItemChangedHandler(this.view, continuation);
        itemChangedHandler.event = value;
        return itemChangedHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ItemChangedHandler handler = (ItemChangedHandler) create((kotlin.Pair) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        kotlin.Pair pair = (kotlin.Pair) this.event;
        // Both halves are read as Number, so any boxed numeric type works; first is the page
        // index, second the row position.
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        // getOrNull returns null for a page index outside itemAdapters, which skips the refresh
        // instead of throwing.
        OrderItemsAdapter orderItemsAdapter = (OrderItemsAdapter) kotlin.collections.CollectionsKt.getOrNull(this.view.pagerAdapter.itemAdapters, intValue);
        boolean inRange = false;
        // Accepted positions run from 0 up to and including getItemCount(); with 3 items, 3 passes
        // while 4 and -1 do not.
        if (orderItemsAdapter != null && intValue2 >= 0 && orderItemsAdapter.getItemCount() >= intValue2) {
            inRange = true;
        }
        if (inRange) {
            orderItemsAdapter.notifyItemChanged(intValue2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
