/*
 * Keeps the state of CarInfoCallback.load across a suspension. On resumption invokeSuspend records
 * the result and calls load again, with null as the first argument and this object as the
 * continuation.
 */
package app.media;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CarInfoCallback owner;

    public LoadContinuation(CarInfoCallback callback, ContinuationImpl continuation) {
        super(continuation);
        this.owner = callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
