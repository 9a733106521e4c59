/*
 * Converts the order of a BusOrderUpdated event into a list item with the presenter's toOrderItem,
 * and invoke hands that item back to the caller. The boolean argument is worked out on each run:
 * true when the presenter's removedOrderIds list contains this order's id.
 */
package app.orders;

import java.util.ArrayList;

import app.driver.orders.FareCalculator;

import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated;

public final class OrderUpdatedHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BusOrderUpdated event;
    public final OrdersPresenter interactor;

    /**
     * The continuation comes second here, before the event, unlike the other constructors.
     */
    public OrderUpdatedHandler(OrdersPresenter ordersInteractor, kotlin.coroutines.Continuation continuation, BusOrderUpdated busOrderUpdated) {
        super(2, continuation);
        this.interactor = ordersInteractor;
        this.event = busOrderUpdated;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new OrderUpdatedHandler(this.interactor, continuation, this.event);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((OrderUpdatedHandler) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        FareCalculator order = this.event.getOrder();
        OrdersPresenter ordersInteractor = this.interactor;
        java.util.List arrayList = ordersInteractor.removedOrderIds;
        // Membership is checked on id; it must match what removedOrderIds holds.
        long orderId = this.event.getOrder().id;
        // Example: with removedOrderIds holding 42L, an update for order 42 is converted with true
        // and one for order 43 with false. The list is read at run time, so ids recorded after
        // construction count.
        return ordersInteractor.toOrderItem(order, arrayList.contains(Long.valueOf(orderId)));
    }
}
