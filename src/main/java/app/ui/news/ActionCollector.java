/*
 * Coroutine body that marks one news item as read. invoke builds a fresh instance through create,
 * carrying the same presenter and source, and runs it with Unit. invokeSuspend then passes the
 * item's id to the presenter's resourceProvider.markNewsRead and completes without suspending.
 */
package app.ui.news;

import app.data.news.ReadItem;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ActionCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final NewsFeedState presenter;
    public final ReadItem source;

    public ActionCollector(final NewsFeedState presenter, final ReadItem source, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        return ((ActionCollector) this.create((CoroutineScope) from, (kotlin.coroutines.Continuation) to)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object from, final kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped; only presenter, source and the new continuation carry
        // over.
        return new ActionCollector(this.presenter, this.source, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure, before any read mark is sent.
        kotlin.ResultKt.throwOnFailure(value);
        this.presenter.resourceProvider.markNewsRead(this.source.id);
        return Unit.INSTANCE;
    }
}
