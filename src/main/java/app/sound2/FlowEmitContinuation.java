/*
 * Continuation state for a suspended TransformingCollector.emit call. On resume it stores the
 * result and sets the sign bit of label to mark a resumption. It then calls emit again with a null
 * value and itself, so emit can continue from its saved label.
 */
package app.sound2;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final TransformingCollector collector;
    public Object result;
    public int label;

    public FlowEmitContinuation(TransformingCollector transformingCollector, Continuation continuation2) {
        super(continuation2);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
