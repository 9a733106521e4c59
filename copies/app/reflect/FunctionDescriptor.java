/*
 * Extends Callable with Kotlin's Function marker and function-only flags (external, infix, inline,
 * operator), redeclaring isSuspend.
 */
package app.reflect;

import kotlin.Function;

public interface FunctionDescriptor extends Callable, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
