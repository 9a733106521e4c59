/*
 * A keyed set of elements that can be folded, looked up by key, reduced by key and combined.
 */
package app.coroutines;

import app.functions.Function2;

public interface CoroutineContext {
    Object fold(Object initial, Function2 operation);

    ContextElement get(ColorProvider key);

    CoroutineContext minusKey(ColorProvider key);

    CoroutineContext plus(CoroutineContext context);
}
