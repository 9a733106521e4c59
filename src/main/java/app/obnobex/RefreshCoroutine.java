/*
 * Coroutine body that stops the swipe-to-refresh spinner on the tickets binding. create discards
 * its first argument, so nothing from the caller reaches the body besides the continuation. invoke
 * runs invokeSuspend once and returns Unit.
 */
package app.obnobex;

import binding.HitchhikeTicketsBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HitchhikeTicketsBinding binding;

    public RefreshCoroutine(HitchhikeTicketsBinding obnoBexBinding, Continuation continuation) {
        super(2, continuation);
        this.binding = obnoBexBinding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(this.binding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // setRefreshing(false) on a layout that is not refreshing changes nothing, so an extra run
        // only repeats a no-op.
        this.binding.swipeRefresh.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
