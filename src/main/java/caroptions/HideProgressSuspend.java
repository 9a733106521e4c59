/*
 * Hand-written Kotlin coroutine state machine around one suspending call. invoke gets a fresh copy
 * bound to the same view from create and starts it with Unit. invokeSuspend, at label 0, calls
 * hideProgressSuspend and returns the suspended marker if the call suspends. When the coroutine is
 * resumed later it lands at label 1, checks the result and completes with Unit.
 */
package caroptions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.ribs.options.OptionsView;

/**
 * Coroutine body that runs hideProgressSuspend on the options view (the progress is hidden after
 * a short delay).
 */
public final class HideProgressSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the suspending call, 1 once it has been started; any other value is rejected.
     */
    public int label;
    public final OptionsView view;

    public HideProgressSuspend(final OptionsView view, final Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((HideProgressSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // The value argument is ignored: view is the only state the copy carries.
        return new HideProgressSuspend(view, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                // throwOnFailure rethrows an exception the coroutine was started or resumed with,
                // so a failure never reaches the call.
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension enters case 1 and does not
                // call hideProgressSuspend a second time.
                label = 1;
                if (HideProgressSuspendKt.hideProgressSuspend(view, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Reached when label is neither 0 nor 1, for example on a resume without a prior
                // invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
