/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package app.view.bindings;

public interface ValidateAddressListener {
    void invoke();
}
