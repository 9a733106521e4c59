/*
 * One-method interface; how the app is closed is left to implementers.
 */
package app.dialog;

/**
 * Closes the app (the main activity's "exit" action).
 */
public interface ExitAction {
    void exitApp();
}
