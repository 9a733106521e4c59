/*
 * Declares the callback a toolbar invokes when its right button is tapped.
 */
package toolbar;

/**
 * Called when the toolbar's right button is clicked.
 */
public interface RightButtonListener {
    void onClick();
}
