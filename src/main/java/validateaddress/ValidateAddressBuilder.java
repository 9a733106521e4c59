/*
 * Declares a fluent builder for the validate-address component, with three setters that each
 * answer to two names and return the builder for chaining. The caller sets the values through
 * either name, then calls buildValidateAddress.
 */
package validateaddress;

import app.view.bindings.ValidateAddressListener;

/**
 * Collects the order id, the finishing flag and the listener before buildValidateAddress. The
 * builders know the setters under two names (ParamBuilder: withTimestamp, withFlag, withHandler;
 * ConstraintBinding: setTimestamp, setEnabled, setCallback); each name of a pair reaches the other,
 * so an implementation overrides one name of each pair.
 */
public interface ValidateAddressBuilder {
    ValidateAddressComponent buildValidateAddress();

    /**
     * Each pair's two defaults call each other. An implementation that overrides neither name
     * recurses until StackOverflowError. Overriding one name turns the other into a plain alias
     * for it.
     */
    default ValidateAddressBuilder withTimestamp(long timestamp) {
        return setTimestamp(timestamp);
    }

    default ValidateAddressBuilder setTimestamp(long timestamp) {
        return withTimestamp(timestamp);
    }

    default ValidateAddressBuilder withFlag(boolean value) {
        return setEnabled(value);
    }

    default ValidateAddressBuilder setEnabled(boolean value) {
        return withFlag(value);
    }

    default ValidateAddressBuilder withHandler(ValidateAddressListener listener) {
        return setCallback(listener);
    }

    default ValidateAddressBuilder setCallback(ValidateAddressListener listener) {
        return withHandler(listener);
    }
}
