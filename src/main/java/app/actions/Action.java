/*
 * A single-method callback with no arguments and no result, so a lambda can stand for it.
 */
package app.actions;

/**
 * A parameterless action, such as the click of a toolbar's start or end button (CallbackAdapter
 * picks what it does by its kind).
 */
public interface Action {
    void onAction();
}
