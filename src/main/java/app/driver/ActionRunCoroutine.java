/*
 * Coroutine body that runs the held ColorFilterAction once and finishes with Unit without
 * suspending. invoke builds a fresh instance around the same action through create and runs its
 * body at once, so each launch gets its own continuation.
 */
package app.driver;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ActionRunCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ColorFilterAction action;


    public ActionRunCoroutine(ColorFilterAction colorFilterAction, Continuation continuation) {

        super(2, continuation);

        this.action = colorFilterAction;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new ActionRunCoroutine(this.action, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((ActionRunCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // If the coroutine is resumed with a failure, the failure is rethrown here and the action
        // does not run.
        ResultKt.throwOnFailure(obj);

        this.action.invoke();

        return Unit.INSTANCE;

    }

}
