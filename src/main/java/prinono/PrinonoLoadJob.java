/*
 * Two-argument suspend lambda whose body calls the presenter's reload(true) once per invocation
 * and then completes with Unit.
 */
package prinono;

import app.obnobex.ObnoBexPresenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run when Home opens the hitchhike tickets screen: the first load of its tickets.
 * It never suspends.
 */
public final class PrinonoLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The same presenter is carried into every copy that create makes.
     */
    public final ObnoBexPresenter presenter;

    public PrinonoLoadJob(ObnoBexPresenter presenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own instance, because a SuspendLambda object holds the state of one
        // run.
        return new PrinonoLoadJob(presenter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds the instance for this run and starts its body at once with Unit.
        return ((PrinonoLoadJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before reload is called.
        ResultKt.throwOnFailure(result);
        presenter.reload(true);
        return Unit.INSTANCE;
    }
}
