package app.orders;

import java.util.ArrayList;

import app.driver.orders.FareCalculator;

import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated;

/**
 * Converts an updated order, marking it as removed if its id is in removedOrderIds.
 */
public final class OrderUpdatedHandler extends s0.i implements z0.e {
    public final BusOrderUpdated event;
    public final OrdersInteractor interactor;

    public OrderUpdatedHandler(OrdersInteractor ordersInteractor, q0.e continuation, BusOrderUpdated busOrderUpdated) {
        super(2, continuation);
        this.interactor = ordersInteractor;
        this.event = busOrderUpdated;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        return new OrderUpdatedHandler(this.interactor, continuation, this.event);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((OrderUpdatedHandler) create((k1.z_2) value, (q0.e) continuation)).invokeSuspend(m0.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        FareCalculator order = this.event.getOrder();
        OrdersInteractor ordersInteractor = this.interactor;
        ArrayList arrayList = ordersInteractor.removedOrderIds;
        // Membership is checked on startDistance; it must match what removedOrderIds holds.
        long orderId = this.event.getOrder().startDistance;
        return ordersInteractor.toOrderItem(order, arrayList.contains(Long.valueOf(orderId)));
    }
}
