/*
 * Implementations run the back action; the call carries no view or event.
 */
package app.inputmask;

/**
 * Click of the toolbar's left (back) button.
 */
public interface DebugListener {
    void onClick();
}
