/*
 * A callback with no arguments; the caller decides when to run it.
 */
package app.dialog;

/**
 * Action of a dialog's negative button (RequestConfig.listener).
 */
public interface DialogListener {
    void onClick();
}
