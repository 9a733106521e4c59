package app.ui.news;

import app.data.news.ReadItem;

import k1.z_2;

import m0.q_2;

/**
 * Coroutine body that marks one news item as read through the presenter's resource provider.
 */
public final class ActionCollector extends s0.i implements z0.e {
    public final NewsFeedState presenter;
    public final ReadItem source;

    public ActionCollector(final NewsFeedState presenter, final ReadItem source, final q0.e continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        // The incoming argument is only cast, never stored; the read item comes from the
        // constructor.
        return ((ActionCollector) this.create((z_2) from, (q0.e) to)).invokeSuspend(q_2.a);
    }

    @Override
    public final q0.e create(final Object from, final q0.e continuation) {
        return new ActionCollector(this.presenter, this.source, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        final r0.a_2 suspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(value);
        // Uses the id captured at construction, so every run marks the same item.
        this.presenter.resourceProvider.markRead(this.source.id);
        return q_2.a;
    }
}
