package app.driver;

import app.functions.Function2;
import base.Unit;
import coroutine.SuspendLambda;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import k1.CoroutineScope;
import m2.d;

/**
 * Coroutine that runs the captured color filter action once and returns Unit.
 */
public final class ActionRunCoroutine extends SuspendLambda implements Function2 {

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

        d.throwOnFailure(obj);

        // Any exception from the action propagates out of this coroutine.
        this.action.invoke();

        return Unit.INSTANCE;

    }

}
