/*
 * Stateless three-argument function, shared through INSTANCE, that ignores its arguments and
 * always returns null.
 */
package coroutine.internal;

import kotlin.jvm.functions.Function3;

public final class NoOpTriFunction implements Function3 {
    public static final NoOpTriFunction INSTANCE = new NoOpTriFunction();

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
