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
 * Coroutine body that calls insertNews with the given item. It does not delete the item.
 */
public final class DeleteNewsItemContinuation extends SuspendLambda implements Function2 {
    public final DriverServiceInteractor interactor;
    public final News newsItem;

    /**
     * The item is kept so that each instance from create writes the same item.
     */
    public DeleteNewsItemContinuation(DriverServiceInteractor driverServiceInteractor, News news, Continuation2 continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
        this.newsItem = news;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new DeleteNewsItemContinuation(this.interactor, this.newsItem, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteNewsItemContinuation) create((Scope) obj, (Continuation2) obj2)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the database call.
        ResultKt.throwOnFailure(obj);
        this.interactor.locationSource.insertNews(this.newsItem);
        return Unit2.INSTANCE;
    }
}
