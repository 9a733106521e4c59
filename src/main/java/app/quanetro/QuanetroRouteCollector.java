/*
 * Coroutine body that opens the order finish screen on the quanetro view when a non-null value
 * arrives.
 */
package app.quanetro;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView;

public final class QuanetroRouteCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuanetroView view;
    public Object value;

    public QuanetroRouteCollector(QuanetroView quanetroView, Continuation continuation) {
        super(2, continuation);
        this.view = quanetroView;
    }

    /**
     * Each value gets a fresh instance that has the same view and stores that value.
     */
    @Override
    public final Continuation create(Object cause, Continuation completion) {
        QuanetroRouteCollector quanetroRouteCollector = new QuanetroRouteCollector(this.view, completion);
        quanetroRouteCollector.value = cause;
        return quanetroRouteCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Creates and runs at once, with Unit as the resumed result; the body never suspends, so
        // it finishes within this call.
        return ((QuanetroRouteCollector) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Null values do nothing; any other object, whatever its type, opens the screen.
        if (this.value != null) {
            this.view.openOrderFinish();
        }
        return Unit.INSTANCE;
    }
}
