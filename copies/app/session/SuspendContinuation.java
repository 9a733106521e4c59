/*
 * Continuation frame that holds the acquirer's suspended state (a saved object, a semaphore, the
 * result and a step label) and re-enters the acquirer's acquire call when resumed.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import sync.PermitSemaphore;

public final class SuspendContinuation extends ContinuationImpl {
    public Object saved;
    public PermitSemaphore lock;
    public Object result;
    public int label;
    public final SemaphoreAcquirer acquirer;

    public SuspendContinuation(SemaphoreAcquirer semaphoreAcquirer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.acquirer = semaphoreAcquirer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, which makes label negative while its lower bits keep their
        // previous value, before the frame is passed back to acquire.
        this.label |= Integer.MIN_VALUE;
        return this.acquirer.acquire(this);
    }
}
