/*
 * Static holders for a mutable current scope and a shared empty scope.
 */
package coroutine;

import scopes.ScopeInfo;

public abstract class CoroutineGlobals {
    public static ScopeInfo currentScope;
    public static final ScopeInfo EMPTY_SCOPE = new ScopeInfo(null, null, null);
}
