/*
 * A coroutine body that removes the plans presenter's router through Navigation.removeRouter,
 * passing true as its flag. It never suspends: invoke builds a fresh job through create, runs
 * invokeSuspend at once and returns Unit.
 */
package app.pritarex;

import kotlin.Unit;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter;

public final class NavigateToPlansJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PritaRexPresenter presenter;

    public NavigateToPlansJob(PritaRexPresenter presenter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the resumed value is a failed Result; invoke always passes Unit, so
        // nothing is thrown on that path.
        kotlin.ResultKt.throwOnFailure(result);
        // The cast assumes the presenter's router is a PritaRexRouter; any other router type
        // throws ClassCastException.
        Navigation.removeRouter((PritaRexRouter)this.presenter.getRouter(), true);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each start gets its own job; only the presenter carries over, and the scope value is
        // ignored.
        return new NavigateToPlansJob(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NavigateToPlansJob job = (NavigateToPlansJob) this.create(scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and Unit is returned in its place.
        job.invokeSuspend(unit);
        return unit;
    }

}
