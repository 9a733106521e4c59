/*
 * A one-step coroutine body that calls closeOrderInfo on the interactor's router, cast to
 * OrderInfoRouter. invoke creates a new instance through create and runs its body immediately.
 * Nothing suspends along the way, so the call returns Unit unless the cast or the router call
 * throws.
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

public final class RouterPresentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The interactor supplying the router; it is the only state copied into new instances.
     */
    public final OrderInfoInteractor token;

    public RouterPresentCoroutine(OrderInfoInteractor orderInfoInteractor, Continuation continuation) {
        super(2, continuation);
        this.token = orderInfoInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The CoroutineScope argument is ignored; a fresh instance gets only the interactor.
        return new RouterPresentCoroutine(this.token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RouterPresentCoroutine _this = (RouterPresentCoroutine) this.create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        _this.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the router is touched.
        ResultKt.throwOnFailure(obj);

        ((OrderInfoRouter) this.token.getRouter()).closeOrderInfo();
        return Unit.INSTANCE;
    }
}
