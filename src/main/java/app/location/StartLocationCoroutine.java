/*
 * create builds a new instance bound to the same PlatformLocationProvider for each launch, and
 * invoke runs its body at once, returning Unit rather than the body's result.
 */
package app.location;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Two-argument coroutine body that starts the owner's location updates by calling start.
 */
public final class StartLocationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlatformLocationProvider owner;

    public StartLocationCoroutine(PlatformLocationProvider owner, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StartLocationCoroutine(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartLocationCoroutine coroutine = (StartLocationCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons flag = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so start isn't called for a failed resume.
        kotlin.ResultKt.throwOnFailure(result);
        // Runs on whatever dispatcher launched this coroutine, since the body has no suspension
        // point.
        owner.start();
        return Unit.INSTANCE;
    }
}
