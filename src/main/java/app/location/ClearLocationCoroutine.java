/*
 * Coroutine body that clears the owner's location by calling processLocation(null) once and never
 * suspends. create binds the same owner into a fresh instance for each launch, and invoke runs
 * that instance at once and returns Unit.
 */
package app.location;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ClearLocationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LastLocationProvider owner;

    public ClearLocationCoroutine(LastLocationProvider owner, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearLocationCoroutine(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearLocationCoroutine coroutine = (ClearLocationCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons flag = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in result is rethrown here, before processLocation runs.
        kotlin.ResultKt.throwOnFailure(result);
        owner.processLocation(null);
        return Unit.INSTANCE;
    }
}
