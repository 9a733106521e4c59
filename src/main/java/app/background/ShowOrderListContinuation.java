/*
 * Coroutine body that opens the read-news screen for a whole list captured at construction. invoke
 * makes a fresh instance holding the same presenter and list and runs it at once. The body
 * rethrows a failed resume, casts the presenter's router to DriverServiceRouter and passes it the
 * list, and it never suspends.
 */
package app.background;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter;

public final class ShowOrderListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverServicePresenter interactor;
    public final ArrayList list;

    public ShowOrderListContinuation(DriverServicePresenter driverServiceInteractor, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
        this.list = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The list reference is handed on as is, so changes the caller makes to it before the
        // launch runs are seen here.
        return new ShowOrderListContinuation(this.interactor, this.list, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowOrderListContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((DriverServiceRouter) this.interactor.getRouter()).showReadNews(this.list);
        return Unit.INSTANCE;
    }
}
