/*
 * Coroutine body that clears stored news through the presenter's locationSource database and
 * returns Unit. create copies the captured presenter into a fresh instance bound to a new
 * completion. invoke builds that instance and runs invokeSuspend straight away. The body never
 * suspends, so the whole job finishes in one call.
 */
package app.background;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ClearCacheContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverServicePresenter interactor;

    public ClearCacheContinuation(DriverServicePresenter driverServiceInteractor, Continuation continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ClearCacheContinuation(this.interactor, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with an error, before any database
        // work happens.
        ResultKt.throwOnFailure(obj);
        this.interactor.locationSource.clearNews();
        return Unit.INSTANCE;
    }
}
