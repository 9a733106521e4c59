package app.dialog;

/**
 * The dialog builder that a component's createDialog hands out.
 */
public interface DialogFactory extends DialogBuilder2 {
}
