package app.background;

import java.util.ArrayList;

import app.functions.Function2;
import continuation.Continuation2;
import coroutine.SuspendLambda;
import intrinsics.CoroutineSingletons;
import result.ResultKt;
import scope.Scope;
import unit.Unit2;

import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter;

/**
 * Coroutine body that opens the news reader with a list the caller has already built.
 */
public final class ShowOrderListContinuation extends SuspendLambda implements Function2 {
    public final DriverServiceInteractor interactor;
    public final ArrayList list;

    /**
     * The list is passed on by reference, so changes the caller makes later reach the reader.
     */
    public ShowOrderListContinuation(DriverServiceInteractor driverServiceInteractor, ArrayList arrayList, Continuation2 continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
        this.list = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ShowOrderListContinuation(this.interactor, this.list, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowOrderListContinuation) create((Scope) obj, (Continuation2) obj2)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any navigation.
        ResultKt.throwOnFailure(obj);
        ((DriverServiceRouter) this.interactor.getRouter()).showReadNews(this.list);
        return Unit2.INSTANCE;
    }
}
