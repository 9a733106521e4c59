/*
 * A context entry that reports the key it is stored under.
 */
package app.coroutines;

public interface ContextElement extends CoroutineContext {
    ColorProvider getKey();
}
