/*
 * A one-step coroutine body that tells the interactor's router, cast to OrderInfoRouter, to close
 * order info. invoke builds a fresh instance through create and runs its body at once. The body
 * never suspends, and the result is always Unit unless an exception is thrown.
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

public final class RouterDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The interactor whose router is closed. create passes it on to each new instance.
     */
    public final OrderInfoInteractor token;

    public RouterDismissCoroutine(OrderInfoInteractor orderInfoInteractor, Continuation continuation) {
        super(2, continuation);
        this.token = orderInfoInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; only the interactor carries over.
        return new RouterDismissCoroutine(this.token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RouterDismissCoroutine _this = (RouterDismissCoroutine) this.create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        _this.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result; after that, a router that is not an OrderInfoRouter throws
        // ClassCastException.
        ResultKt.throwOnFailure(obj);


        ((OrderInfoRouter) this.token.getRouter()).closeOrderInfo();
        return Unit.INSTANCE;
    }
}
