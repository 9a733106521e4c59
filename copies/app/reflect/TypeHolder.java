/*
 * ButtonUi subtype returned by Callable.getReturnType, declaring no members of its own.
 */
package app.reflect;

public interface TypeHolder extends ButtonUi {
}
