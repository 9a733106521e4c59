/*
 * Adds two factory slots to a ServiceProvider of the given kind. Both slots start null; whoever
 * builds the component sets them after construction.
 */
package app.wiring;

import dagger.internal.Factory;

/**
 * The address search screen's component as the address builders make it (ChainBuilder,
 * RequestBuilder2): a ServiceProvider of an addresses kind (16 to 23, whose presenter is an
 * AddressesComponent), which also keeps the listener and the address type it was built for.
 */
public final class AddressComponent extends ServiceProvider {
    public Factory sourceFactory;
    public Factory flagFactory;

    public AddressComponent(int kind) {
        // The kind is passed straight to ServiceProvider.
        super(kind);
    }
}
