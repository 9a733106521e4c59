package app.orders;

import app.orders.adapter.OrderItemsAdapter;

import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

/**
 * Redraws one row; the event is a pair of (page, position).
 */
public final class ItemChangedHandler extends s0.i implements z0.e {
    public Object event;
    public final OrdersView view;

    public ItemChangedHandler(OrdersView ordersView, q0.e continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        ItemChangedHandler itemChangedHandler = new ItemChangedHandler(this.view, continuation);
        itemChangedHandler.event = value;
        return itemChangedHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ItemChangedHandler handler = (ItemChangedHandler) create((m0.i) value, (q0.e) continuation);
        m0.q_2 unit = m0.q_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        m0.i pair = (m0.i) this.event;
        int intValue = ((Number) pair.a).intValue();
        int intValue2 = ((Number) pair.b).intValue();
        OrderItemsAdapter orderItemsAdapter = (OrderItemsAdapter) n0.r_2.d0(this.view.pagerAdapter.itemAdapters, intValue);
        boolean inRange = false;
        // Missing page or out-of-range position quietly does nothing; bound 0..itemCount is
        // inclusive.
        if (orderItemsAdapter != null && intValue2 >= 0 && orderItemsAdapter.getItemCount() >= intValue2) {
            inRange = true;
        }
        if (inRange) {
            orderItemsAdapter.notifyItemChanged(intValue2);
        }
        return m0.q_2.a;
    }
}
