package quanetro;

import m0.q_2;

import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView;

/**
 * Coroutine body that refreshes the quanetro view whenever a non-null value arrives.
 */
public final class QuanetroRefresh extends s0.i implements z0.e {
    public final QuanetroHiveView view;
    public Object payload;

    public QuanetroRefresh(final QuanetroHiveView view, final q0.e continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        return ((QuanetroRefresh) this.create(from, (q0.e) to)).invokeSuspend(q_2.a);
    }

    @Override
    public final q0.e create(final Object from, final q0.e continuation) {
        final QuanetroRefresh overlay = new QuanetroRefresh(this.view, continuation);
        overlay.payload = from;
        return overlay;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        final r0.a_2 suspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(value);
        // Only nullness matters; the payload's content is never read, so any non-null emission
        // triggers a full refresh.
        if (this.payload != null) {
            QuanetroHiveView.refresh(this.view);
        }
        return q_2.a;
    }
}
