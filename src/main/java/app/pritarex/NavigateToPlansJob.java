package app.pritarex;

import m0.q_2;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter;

/**
 * Coroutine body that pops the driver plans router off the navigation stack.
 */
public final class NavigateToPlansJob extends s0.i implements z0.e {

    public final PritaRexPresenter presenter;

    public NavigateToPlansJob(PritaRexPresenter presenter, q0.e continuation) {
        super(2, continuation);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        // The cast assumes the presenter's router is a PritaRexRouter; any other router type
        // throws ClassCastException.
        Navigation.removeRouter((PritaRexRouter)this.presenter.getRouter(), true);
        return q_2.a;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        return new NavigateToPlansJob(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NavigateToPlansJob job = (NavigateToPlansJob) this.create(scope, (q0.e) continuation);
        q_2 unit = q_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

}
