/*
 * Builds children of AppComponent3 from the app graph and that component. build() makes a new
 * AppComponent2 with a fresh router factory, and createFactory makes a FactoryBuilder marked
 * variant 1. Each call returns a new object.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.driver.DriverComponent;
import app.driver.DriverComponentFactory;
import app.pritarex.PlansBuilder;
import app.protocol.ProtocolCodec;

public final class ProviderBuilder implements DriverComponentFactory {
    public final AppComponent graph;
    public final AppComponent3 source;

    public ProviderBuilder(AppComponent component, AppComponent3 source) {
        this.graph = component;
        this.source = source;
    }

    @Override
    public DriverComponent build() {
        return new AppComponent2(
            graph,
            source,
            new ChooseAddressRouterFactory()
        );
    }

    /** The driver plans component; AppComponent3 hands this method out as its PlansBuilder. */
    public FactoryBuilder createFactory() {
        return new FactoryBuilder(
            graph,
            source,
            new ProtocolCodec(21)
        );
    }
}
