/*
 * One-method callback with no arguments and no result.
 */
package app.dialog;

/**
 * Action of a dialog's positive button (RequestConfig.action).
 */
public interface ClickListener {
    void onClick();
}
