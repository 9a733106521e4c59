package caroptions;

import m0.q_2;

import ru.aldera.hivetaxidriverapp.ribs.options.OptionsView;

/**
 * Coroutine body that redraws every row of the options list; it captures only the view, so each
 * run rebuilds the whole adapter rather than one item.
 */
public final class OptionsAdapterRefresh extends s0.i implements z0.e {
    public final OptionsView view;

    public OptionsAdapterRefresh(final OptionsView view, final q0.e continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        return ((OptionsAdapterRefresh) create(from, (q0.e) to)).invokeSuspend(q_2.a);
    }

    @Override
    public final q0.e create(final Object from, final q0.e continuation) {
        return new OptionsAdapterRefresh(view, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object from) {
        final r0.a_2 suspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(from);
        // Full refresh: no item id is passed, so every bound row is rebound.
        view.adapter.notifyDataSetChanged();
        return q_2.a;
    }
}
