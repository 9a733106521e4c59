/*
 * Continuation frame that holds a saved selector, a result and a step label. On resume it stores
 * the result and re-enters the selector's awaitSelection with this frame.
 */
package coroutine.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public ClauseSelector savedSelector;
    public Object result;
    public int label;
    public final ClauseSelector selector;

    public ResumeContinuation(ClauseSelector clauseSelector, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.selector = clauseSelector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, and the lower bits keep their previous value.
        this.label |= Integer.MIN_VALUE;
        return this.selector.awaitSelection(this);
    }
}
