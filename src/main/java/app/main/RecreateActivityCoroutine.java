/*
 * Kotlin suspend lambda that recreates whichever activity Navigation currently holds, for the
 * MainInteractor it was built with. create makes a fresh instance bound to the same interactor for
 * each run, invoke builds one and runs its body directly, and invokeSuspend does the work without
 * ever suspending.
 */
package app.main;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter;

public final class RecreateActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainInteractor this$0;

    public RecreateActivityCoroutine(MainInteractor mainInteractor, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainInteractor;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RecreateActivityCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RecreateActivityCoroutine coroutine = (RecreateActivityCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never returns COROUTINE_SUSPENDED here, so returning Unit directly matches
        // what the body produces.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        MainRouter router = (MainRouter) this.this$0.getRouter();
        Navigation.instance.getClass();
        Activity activity = Navigation.activity;
        // No-op when Navigation holds no current activity.
        if (activity != null) {
            activity.recreate();
        }
        return Unit.INSTANCE;
    }

}
