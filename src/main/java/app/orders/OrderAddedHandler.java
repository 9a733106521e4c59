package app.orders;

import app.driver.orders.FareCalculator;

import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded;

/**
 * Builds an order item from the added order; the isAdded flag is fixed at creation.
 */
public final class OrderAddedHandler extends s0.i implements z0.e {
    public final OrdersInteractor interactor;
    public final boolean isAdded;
    public final BusOrderAdded event;

    public OrderAddedHandler(OrdersInteractor ordersInteractor, BusOrderAdded busOrderAdded, boolean isAdded, q0.e continuation) {
        super(2, continuation);
        this.interactor = ordersInteractor;
        this.event = busOrderAdded;
        this.isAdded = isAdded;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        BusOrderAdded busOrderAdded = this.event;
        boolean added = this.isAdded;
        return new OrderAddedHandler(this.interactor, busOrderAdded, added, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Returns the converted item rather than the unit value.
        return ((OrderAddedHandler) create((k1.z_2) value, (q0.e) continuation)).invokeSuspend(m0.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        FareCalculator order = this.event.getOrder();
        return this.interactor.toOrderItem(order, this.isAdded);
    }
}
