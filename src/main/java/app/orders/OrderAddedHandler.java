/*
 * Turns the order carried by a BusOrderAdded event into a list item through the presenter's
 * toOrderItem, passing the isAdded flag given at construction. Unlike the Unit-returning handlers,
 * invoke returns whatever invokeSuspend produces, so the caller receives the converted item.
 */
package app.orders;

import app.driver.orders.FareCalculator;

import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded;

public final class OrderAddedHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrdersPresenter interactor;
    public final boolean isAdded;
    public final BusOrderAdded event;

    public OrderAddedHandler(OrdersPresenter ordersInteractor, BusOrderAdded busOrderAdded, boolean isAdded, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.interactor = ordersInteractor;
        this.event = busOrderAdded;
        this.isAdded = isAdded;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        BusOrderAdded busOrderAdded = this.event;
        // The event, flag and presenter are copied into each new instance; the scope passed in is
        // dropped.
        boolean added = this.isAdded;
        return new OrderAddedHandler(this.interactor, busOrderAdded, added, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((OrderAddedHandler) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        FareCalculator order = this.event.getOrder();
        return this.interactor.toOrderItem(order, this.isAdded);
    }
}
