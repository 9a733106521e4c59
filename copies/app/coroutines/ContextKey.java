/*
 * A stateless key with a single shared INSTANCE for context lookups.
 */
package app.coroutines;

public final class ContextKey implements ColorProvider {
    public static final ContextKey INSTANCE = new ContextKey();
}
