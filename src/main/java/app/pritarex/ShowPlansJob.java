package app.pritarex;

import m0.q_2;

import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexView;

/**
 * Coroutine body that asks the view's presenter to close the screen.
 */
public final class ShowPlansJob extends s0.i implements z0.e {

    public final PritaRexView view;

    public ShowPlansJob(PritaRexView view, q0.e continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        int i = PritaRexView.DEFAULT_STYLE;
        ((PritaRexPresenter)this.view.viewModel).closeScreen();
        return q_2.a;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        return new ShowPlansJob(this.view, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ShowPlansJob job = (ShowPlansJob) this.create(value, (q0.e) continuation);
        q_2 unit = q_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

}
