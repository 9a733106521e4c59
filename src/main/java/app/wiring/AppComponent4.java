package app.wiring;

import app.wiring.ArgHolder;
import app.driver.DriverComponent;
import app.driver.DriverComponentFactory;
import app.protocol.ProtocolCodec;
import app.pritarex.PlansBuilder;

/**
 * Each call to build or buildPlans makes a new child under the session and navigator given here.
 */
public final class AppComponent4 implements PlansBuilder, DriverComponentFactory {
    public final AppGraph appGraph;

    public final SessionComponent3 session;

    public final ServiceComponent4 navigator;

    @Override
    public DriverComponent build() {
        return new DriverServiceComponent(appGraph, session, navigator, new ArgHolder());
    }

    @Override
    public ServiceFactory buildPlans() {
        // ProtocolCodec takes the same argument as RootComponent.buildPlans.
        return new ServiceFactory(appGraph, session, navigator, new ProtocolCodec(21));
    }

    public AppComponent4(AppGraph appGraph, SessionComponent3 ribStateComponent, ServiceComponent4 ribModelComponent) {
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
    }
}
