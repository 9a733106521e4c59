/*
 * Coroutine body that ignores its input and calls setupChart on the held HistoryView each time it
 * runs, completing with Unit without suspending. invoke wraps each call in a new instance through
 * create, so separate runs share only the view.
 */
package app.history;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import ru.aldera.hivetaxidriverapp.ribs.history.HistoryView;

public final class HistoryRefresher extends SuspendLambda implements Function2<Object, Object, Object> {


    public final HistoryView view;


    public HistoryRefresher(HistoryView historyView, Continuation continuation) {

        super(2, continuation);

        this.view = historyView;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new HistoryRefresher(this.view, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((HistoryRefresher) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // If the coroutine is resumed with a failure, the failure is rethrown here and setupChart
        // does not run.
        ResultKt.throwOnFailure(obj);

        HistoryView historyView = this.view;

        int i = HistoryView.defaultValue;

        historyView.setupChart();

        return Unit.INSTANCE;

    }

}
