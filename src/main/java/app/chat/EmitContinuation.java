/*
 * Continuation for TransformingCollector.emit: on resume it stores the result, sets the sign bit
 * of label, and calls emit again with itself so emit picks up where it stopped.
 */
package app.chat;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TransformingCollector owner;

    public EmitContinuation(TransformingCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
