/*
 * Callback that runs when a dialog is dismissed.
 */
package app.dialog;

public interface Dismissible {
    void onDismiss();
}
