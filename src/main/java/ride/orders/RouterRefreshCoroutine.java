/*
 * A one-step coroutine body whose only action is closing order info through the interactor's
 * router, cast to OrderInfoRouter. invoke builds a new instance with create and runs it
 * synchronously. No suspension point exists, so completion returns Unit unless an exception is
 * thrown.
 */
package ride.orders;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import ru.aldera.hivetaxidriverapp.ribs.orderinfo.OrderInfoRouter;

public final class RouterRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The interactor whose router receives closeOrderInfo. It is handed unchanged to each instance
     * made by create.
     */
    public final OrderInfoInteractor token;

    public RouterRefreshCoroutine(OrderInfoInteractor orderInfoInteractor, Continuation continuation) {
        super(2, continuation);
        this.token = orderInfoInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the interactor carries over; the scope object is dropped.
        return new RouterRefreshCoroutine(this.token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RouterRefreshCoroutine _this = (RouterRefreshCoroutine) this.create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        _this.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result. After that, a router of another type fails the cast with
        // ClassCastException.
        ResultKt.throwOnFailure(obj);


        ((OrderInfoRouter) this.token.getRouter()).closeOrderInfo();
        return Unit.INSTANCE;
    }
}
