/*
 * Coroutine body that removes news from the presenter's locationSource database by the captured
 * item's articleId and returns Unit. create copies the presenter and item into a new instance for
 * each launch. invoke builds that instance and runs it at once, and the body never suspends.
 */
package app.background;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import news.News;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class UpdateNewsItemContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverServicePresenter interactor;
    public final News newsItem;

    public UpdateNewsItemContinuation(DriverServicePresenter driverServiceInteractor, News news, Continuation continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
        this.newsItem = news;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new UpdateNewsItemContinuation(this.interactor, this.newsItem, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateNewsItemContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only the articleId is passed, so the item's other fields play no part in the deletion.
        this.interactor.locationSource.deleteNews(this.newsItem.articleId);
        return Unit.INSTANCE;
    }
}
