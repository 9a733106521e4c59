package app.pritarex;

import app.ui.binding.ViewDriverPlanBinding;

import m0.q_2;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexView;

/**
 * Coroutine body that sets the toolbar title from a boolean flag.
 */
public final class TitleUpdateJob extends s0.i implements z0.e {

    public boolean active;

    public final PritaRexView view;

    public TitleUpdateJob(PritaRexView view, q0.e continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        boolean active = this.active;
        int i = PritaRexView.DEFAULT_STYLE;
        PritaRexView view = this.view;
        ((ViewDriverPlanBinding)view.binding).toolbar.setTitle(
          view.getResources().getString(
            active ? R.string.title_drivers_tariff : R.string.title_drivers_tariff_choose
          )
        );
        return q_2.a;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        TitleUpdateJob job = new TitleUpdateJob(this.view, continuation);
        // The flag travels in the value argument and must be a Boolean, or the cast throws.
        job.active = ((Boolean)value).booleanValue();
        return job;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Rewraps the flag and runs the body at once.
        return ((TitleUpdateJob)this.create(Boolean.valueOf(((Boolean)value).booleanValue()), (q0.e)continuation)).invokeSuspend(q_2.a);
    }

}
