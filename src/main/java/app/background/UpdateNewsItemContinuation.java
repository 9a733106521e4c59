package app.background;

import app.functions.Function2;
import continuation.Continuation2;
import coroutine.SuspendLambda;
import intrinsics.CoroutineSingletons;
import news.News;
import result.ResultKt;
import scope.Scope;
import unit.Unit2;

/**
 * Coroutine body that calls deleteNews with the item's articleId. The item itself is not written
 * back.
 */
public final class UpdateNewsItemContinuation extends SuspendLambda implements Function2 {
    public final DriverServiceInteractor interactor;
    public final News newsItem;

    /**
     * The whole item is held, but only its articleId is used.
     */
    public UpdateNewsItemContinuation(DriverServiceInteractor driverServiceInteractor, News news, Continuation2 continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
        this.newsItem = news;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new UpdateNewsItemContinuation(this.interactor, this.newsItem, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateNewsItemContinuation) create((Scope) obj, (Continuation2) obj2)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the delete.
        ResultKt.throwOnFailure(obj);
        this.interactor.locationSource.deleteNews(this.newsItem.articleId);
        return Unit2.INSTANCE;
    }
}
