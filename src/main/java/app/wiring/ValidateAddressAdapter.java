/*
 * Wraps a ValidateAddressBuilder behind the ComponentBuilder interface. Every setter forwards its
 * value to the wrapped builder and returns the adapter rather than the wrapped builder, so a chain
 * stays on this type until build.
 */
package app.wiring;

import app.view.bindings.ComponentBuilder;
import app.view.bindings.ScreenComponent;
import app.view.bindings.ValidateAddressListener;
import validateaddress.ValidateAddressBuilder;

/**
 * A component's validate-address builder (validateaddress.ValidateAddressBuilder) under the setters
 * the taximeter screen calls (BuilderProvider.getBuilder / validateAddressBuilder): each setter
 * passes its value on, and build makes the builder's component, a ScreenComponent.
 */
public final class ValidateAddressAdapter implements ComponentBuilder {
    public final ValidateAddressBuilder builder;

    public ValidateAddressAdapter(ValidateAddressBuilder builder) {
        this.builder = builder;
    }

    /**
     * The value goes to setTimestamp unchanged, with no unit conversion.
     */
    @Override
    public ComponentBuilder withTimeoutMillis(long timeoutMillis) {
        builder.setTimestamp(timeoutMillis);
        return this;
    }

    @Override
    public ComponentBuilder withListener(ValidateAddressListener listener) {
        builder.setCallback(listener);
        return this;
    }

    /**
     * Casts whatever buildValidateAddress returns to ScreenComponent, so any other result type
     * throws ClassCastException here.
     */
    @Override
    public ScreenComponent build() {
        return (ScreenComponent) builder.buildValidateAddress();
    }

    @Override
    public ComponentBuilder setEnabled(boolean enabled) {
        builder.setEnabled(enabled);
        return this;
    }
}
