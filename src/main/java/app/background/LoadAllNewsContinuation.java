package app.background;

import app.functions.Function2;
import continuation.Continuation2;
import coroutine.SuspendLambda;
import intrinsics.CoroutineSingletons;
import result.ResultKt;
import scope.Scope;
import unit.Unit2;

/**
 * Coroutine body whose result is whatever getNews returns, not Unit.
 */
public final class LoadAllNewsContinuation extends SuspendLambda implements Function2 {
    public final DriverServiceInteractor interactor;

    /**
     * The arity of 2 matches invoke, which takes a scope and a continuation.
     */
    public LoadAllNewsContinuation(DriverServiceInteractor driverServiceInteractor, Continuation2 continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new LoadAllNewsContinuation(this.interactor, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAllNewsContinuation) create((Scope) obj, (Continuation2) obj2)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the query.
        ResultKt.throwOnFailure(obj);
        return this.interactor.locationSource.getNews();
    }
}
