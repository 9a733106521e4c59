/*
 * Defines a suspend lambda whose body rethrows a failed result and otherwise throws
 * NullPointerException, because throwing null does that. invoke clones it through create and runs
 * the body at once, so every successful call ends in that exception.
 */
package app.stoplist;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SuspendStub extends SuspendLambda
        implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object object, Object object2) {
        SuspendStub suspendStub = (SuspendStub) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        suspendStub.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        throw null;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        // Builds the copy with arity 2, whatever arity this instance was given.
        return new SuspendStub(2, continuation2);
    }

    public SuspendStub(int n, Continuation continuation2) {
        super(n, continuation2);
    }
}
