/*
 * Holds the paused state of EngineStep.sync, keeping a LoadEngine and an EngineStep across
 * suspension, and invokeSuspend calls sync again with this object.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public SyncContinuation(EngineStep this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    public Object result;

    public LoadEngine hostRef;

    public EngineStep stepOne;
    public int flags;
    public final EngineStep owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so flags is negative whenever sync is reached from here, with a null
        // first argument.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.sync(null, this);
    }
}
