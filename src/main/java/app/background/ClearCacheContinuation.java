package app.background;

import app.functions.Function2;
import continuation.Continuation2;
import coroutine.SuspendLambda;
import intrinsics.CoroutineSingletons;
import result.ResultKt;
import scope.Scope;
import unit.Unit2;

/**
 * Coroutine body that calls clearNews on locationSource and returns Unit. It never suspends.
 */
public final class ClearCacheContinuation extends SuspendLambda implements Function2 {
    public final DriverServiceInteractor interactor;

    /**
     * The arity of 2 matches invoke, which takes a scope and a continuation.
     */
    public ClearCacheContinuation(DriverServiceInteractor driverServiceInteractor, Continuation2 continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ClearCacheContinuation(this.interactor, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheContinuation) create((Scope) obj, (Continuation2) obj2)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, so nothing is cleared.
        ResultKt.throwOnFailure(obj);
        this.interactor.locationSource.clearNews();
        return Unit2.INSTANCE;
    }
}
