/*
 * Callback that runs when the user confirms a dialog.
 */
package app.dialog;

public interface ConfirmListener {
    void onConfirm();
}
