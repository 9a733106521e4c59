/*
 * Hands out child components of the driver graph, each given the same three parents: the app
 * graph, a SessionComponent3 and a ServiceComponent4. Both methods build a new child on every call
 * and keep nothing, so two calls never share a child.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.driver.DriverComponent;
import app.driver.DriverComponentFactory;
import app.protocol.ProtocolCodec;
import app.pritarex.PlansBuilder;

public final class AppComponent4 implements DriverComponentFactory {
    public final AppComponent appGraph;

    public final SessionComponent3 session;

    public final ServiceComponent4 navigator;

    @Override
    public DriverComponent build() {
        // A new ChooseAddressRouterFactory goes to each ComponentBuilder2.
        return new ComponentBuilder2(appGraph, session, navigator, new ChooseAddressRouterFactory());
    }

    /** The driver plans component; ServiceComponent4 hands this method out as its PlansBuilder. */
    public FactoryBuilder buildPlans() {
        return new FactoryBuilder(appGraph, session, navigator, new ProtocolCodec(21));
    }

    public AppComponent4(AppComponent appGraph, SessionComponent3 ribStateComponent, ServiceComponent4 ribModelComponent) {
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
    }
}
