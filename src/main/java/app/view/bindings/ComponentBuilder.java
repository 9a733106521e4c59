package app.view.bindings;

/**
 * Fluent builder for a ScreenComponent; each setter returns a builder so calls can be chained
 * before build().
 */
public interface ComponentBuilder {

    ComponentBuilder withTimeoutMillis(long timeoutMillis);

    ComponentBuilder withListener(ValidateAddressListener listener);

    ScreenComponent build();

    ComponentBuilder setEnabled(boolean enabled);
}
