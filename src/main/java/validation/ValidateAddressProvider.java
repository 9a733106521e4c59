/*
 * Supplies the validate-address builder as the generic ComponentBuilder that BuilderProvider
 * callers expect, by wrapping it in ValidateAddressAdapter.
 */
package validation;

import app.view.bindings.BuilderProvider;
import app.view.bindings.ComponentBuilder;
import app.wiring.ValidateAddressAdapter;
import validateaddress.ValidateAddressBuilder;

/**
 * A taximeter component that opens the validate-address screen (ServiceComponent): the screen
 * reads it as a BuilderProvider, whose builder is the validate-address builder it hands out.
 */
public interface ValidateAddressProvider extends BuilderProvider {
    ValidateAddressBuilder createValidator();

    @Override
    default ComponentBuilder getBuilder() {
        // Every call creates a new adapter around a fresh createValidator result, so no builder
        // state carries over between calls.
        return new ValidateAddressAdapter(createValidator());
    }
}
