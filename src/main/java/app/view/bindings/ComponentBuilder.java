/*
 * Chainable builder for a ScreenComponent, where each setter returns a builder.
 */
package app.view.bindings;

public interface ComponentBuilder {

    ComponentBuilder withTimeoutMillis(long timeoutMillis);

    ComponentBuilder withListener(ValidateAddressListener listener);

    ScreenComponent build();

    ComponentBuilder setEnabled(boolean enabled);

    // The setters under the names the taximeter screen uses.
    default ComponentBuilder orderId(long orderId) {
        // The order id is passed on unchanged as the timeout, so orderId(42) sets a timeout of 42
        // milliseconds.
        return withTimeoutMillis(orderId);
    }

    default ComponentBuilder finishing(boolean finishing) {
        // Forwards the flag to setEnabled.
        return setEnabled(finishing);
    }

    default ComponentBuilder listener(ValidateAddressListener listener) {
        return withListener(listener);
    }
}
