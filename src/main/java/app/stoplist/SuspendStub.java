package app.stoplist;

import app.continuation.Continuation2;
import app.core.Unit2;
import app.coroutines.CoroutineScope;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.results.ResultKt;

import coroutine.SuspendLambda;

/**
 * Suspend lambda of arity 2 that captures no state.
 */
public final class SuspendStub extends SuspendLambda
        implements Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        SuspendStub suspendStub = (SuspendStub) this.create((CoroutineScope) object, (Continuation2) object2);
        Unit2 unit = Unit2.INSTANCE;
        // The result of invokeSuspend is discarded; invoke always returns Unit.
        suspendStub.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result.
        ResultKt.throwOnFailure(object);
        // Always throws; any normal run ends here with a NullPointerException.
        throw null;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation2) {
        return new SuspendStub(2, continuation2);
    }

    public SuspendStub(int n, Continuation2 continuation2) {
        super(n, continuation2);
    }
}
