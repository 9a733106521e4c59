/*
 * Factory that starts a chained builder for dialog screens.
 */
package app.dialog;

public interface DialogBuilder {
    DialogBuilder2 createDialog();
}
