/*
 * A callback that exposes its coroutine context and accepts a result.
 */
package app.coroutines;

public interface Continuation2<T> {
    CoroutineContext getContext();
    void resumeWith(java.lang.Object obk);
}
