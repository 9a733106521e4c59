/*
 * A context element that wraps continuations and later releases wrapped ones.
 */
package app.coroutines;

public interface ContinuationInterceptor extends ContextElement {
    Continuation2 interceptContinuation(Continuation2 continuation);
    void releaseInterceptedContinuation(Continuation2 continuation);
}
