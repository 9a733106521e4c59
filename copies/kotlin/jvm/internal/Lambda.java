/*
 * Base for function objects that record their arity, the number of parameters, at construction and
 * print themselves through the shared reflection factory.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public abstract class Lambda implements FunctionBase, Serializable {
    /**
     * Set once in the constructor and returned unchanged by getArity.
     */
    private final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    public Lambda(int i) {
        this.arity = i;
    }

    @Override
    @NotNull
    public String toString() {
        // Dereferences Reflection.factory first, so a null factory fails with NullPointerException
        // before any rendering starts.
        Reflection.factory.getClass();
        String renderLambdaToString = ReflectionFactory.renderLambdaToString(this);
        // Throws if the renderer returns null, so toString never returns null.
        Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
        return renderLambdaToString;
    }
}
