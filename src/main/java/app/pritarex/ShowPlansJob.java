/*
 * A coroutine body that, whatever its name suggests, asks the view's view model (cast to
 * PritaRexPresenter) to close the screen. It never suspends. Invoke creates a fresh job, runs it,
 * and returns Unit, dropping the body's own result.
 */
package app.pritarex;

import kotlin.Unit;

import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexView;

public final class ShowPlansJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PritaRexView view;

    public ShowPlansJob(PritaRexView view, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows only for a failed Result; invoke always passes Unit.
        kotlin.ResultKt.throwOnFailure(result);
        int i = PritaRexView.DEFAULT_STYLE;
        ((PritaRexPresenter)this.view.viewModel).closeScreen();
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Only the view carries over into the new job; the incoming value is ignored.
        return new ShowPlansJob(this.view, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ShowPlansJob job = (ShowPlansJob) this.create(value, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

}
