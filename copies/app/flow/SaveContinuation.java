/*
 * Holds the paused state of LoadEngine.save, keeping the engine and an EngineStep across
 * suspension, and invokeSuspend calls save again with this object.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public SaveContinuation(LoadEngine this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    public Object result;

    public LoadEngine hostRef;

    public EngineStep stepOne;
    public int flags;
    public final LoadEngine owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so flags is negative whenever save is reached from here, with a null
        // first argument.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.save(null, this);
    }
}
