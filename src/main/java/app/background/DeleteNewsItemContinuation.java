/*
 * Coroutine body that hands one News item to the presenter's locationSource database through
 * insertNews and returns Unit. The presenter and item are captured at construction. create copies
 * both into a new instance for each launch, and invoke creates that instance and runs it at once.
 * The body never suspends.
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

public final class DeleteNewsItemContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverServicePresenter interactor;
    public final News newsItem;

    public DeleteNewsItemContinuation(DriverServicePresenter driverServiceInteractor, News news, Continuation continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
        this.newsItem = news;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each launch gets its own instance, but it holds the same presenter and the same item
        // reference.
        return new DeleteNewsItemContinuation(this.interactor, this.newsItem, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteNewsItemContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, so insertNews is not reached in that case.
        ResultKt.throwOnFailure(obj);
        this.interactor.locationSource.insertNews(this.newsItem);
        return Unit.INSTANCE;
    }
}
