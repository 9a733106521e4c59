/*
 * Coroutine body whose result is whatever getNews on the presenter's locationSource database
 * returns, rather than Unit. invoke creates a fresh instance bound to the given continuation and
 * runs it at once. Since the body never suspends, the caller receives the news value directly from
 * invoke.
 */
package app.background;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class LoadAllNewsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverServicePresenter interactor;

    public LoadAllNewsContinuation(DriverServicePresenter driverServiceInteractor, Continuation continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadAllNewsContinuation(this.interactor, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAllNewsContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, so getNews is not reached in that case.
        ResultKt.throwOnFailure(obj);
        return this.interactor.locationSource.getNews();
    }
}
