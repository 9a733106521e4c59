/*
 * Coroutine body that opens the read-news screen for a single ReadItem. It casts the presenter's
 * router to DriverServiceRouter and calls showReadNews with a one-element list built from the
 * captured item, so the screen that takes lists also serves one item. invoke creates and runs a
 * fresh instance at once, and the body never suspends.
 */
package app.background;

import app.data.news.ReadItem;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter;

public final class OpenOrderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverServicePresenter interactor;
    public final ReadItem order;

    public OpenOrderContinuation(DriverServicePresenter driverServiceInteractor, ReadItem readItem, Continuation continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
        this.order = readItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new OpenOrderContinuation(this.interactor, this.order, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenOrderContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before any navigation happens.
        ResultKt.throwOnFailure(obj);
        ((DriverServiceRouter) this.interactor.getRouter()).showReadNews(CollectionsKt.listOf(this.order));
        return Unit.INSTANCE;
    }
}
