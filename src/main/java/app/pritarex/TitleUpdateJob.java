/*
 * A coroutine body that sets the plan screen's toolbar title from a Boolean flag. It uses
 * title_drivers_tariff when the flag is true and title_drivers_tariff_choose when it is false.
 * Create copies each emitted Boolean into a fresh job's active field, and invoke runs that job at
 * once.
 */
package app.pritarex;

import app.ui.binding.ViewDriverPlanBinding;

import kotlin.Unit;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexView;

public final class TitleUpdateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Set only by create from the emitted value; a job made through the constructor alone keeps
     * false.
     */
    public boolean active;

    public final PritaRexView view;

    public TitleUpdateJob(PritaRexView view, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // This is read into a local before the title is chosen. Example: for an emitted true, the
        // title becomes the text of title_drivers_tariff.
        boolean active = this.active;
        int i = PritaRexView.DEFAULT_STYLE;
        PritaRexView view = this.view;
        ((ViewDriverPlanBinding)view.binding).toolbar.setTitle(
          view.getResources().getString(
            active ? R.string.title_drivers_tariff : R.string.title_drivers_tariff_choose
          )
        );
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        TitleUpdateJob job = new TitleUpdateJob(this.view, continuation);
        // A null value fails here on unboxing, before any title changes.
        job.active = ((Boolean)value).booleanValue();
        return job;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // This returns invokeSuspend's own result, which is Unit.
        return ((TitleUpdateJob)this.create(Boolean.valueOf(((Boolean)value).booleanValue()), (kotlin.coroutines.Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

}
