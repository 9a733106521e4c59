/*
 * Continuation that holds the saved state of HomeInteractor.uploadAvatar. When resumed it stores
 * the result and calls uploadAvatar again with itself, so the call can go on from the saved label.
 */
package app.driver;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HomeInteractor this$0;

    public StateMachineContinuation(HomeInteractor homeInteractor, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.this$0 = homeInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // On resumption the first argument is null. Example: a label of 1 becomes 1 | MIN_VALUE,
        // which is -2147483647.
        return this.this$0.uploadAvatar(null, this);
    }
}
