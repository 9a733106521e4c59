/*
 * Serves two screens from one class: the kind given at construction decides, in build, which
 * presenter the ServiceLocator holds. The second constructor sets the session parents to null.
 * build never reads them, so both graphs build the same components.
 */
package app.wiring;

import app.stands.StandsBuilder;
import app.stands.StandsPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import support.SupportComponent;
import support.SupportViewModel;

/**
 * The session Home component's builder of the stands screen (kind 1) and the support screen
 * (kind 2): each build gives a new component, a ServiceLocator of that kind holding one presenter
 * (StandsPresenter on the driver state and the bus, SupportViewModel on the app version).
 */
public final class StandsComponentFactory implements StandsBuilder, SupportComponent {
    public final AppComponent graph;
    public final SessionComponent3 scope;
    public final ServiceComponent4 session;
    public final ComponentBuilder2 parent;
    public final int kind;

    public StandsComponentFactory(AppComponent graph, SessionComponent3 scope, ServiceComponent4 session, ComponentBuilder2 parent, int kind) {
        this.graph = graph;
        this.scope = scope;
        this.session = session;
        this.parent = parent;
        this.kind = kind;
    }

    /** The same builders under the activity Home component (AppComponent2), which keeps no session parents. */
    public StandsComponentFactory(AppComponent graph, AppComponent3 main, AppComponent2 home, int kind) {
        this.graph = graph;
        this.scope = null;
        this.session = null;
        this.parent = null;
        this.kind = kind;
    }

    @Override
    public ServiceLocator build() {
        ServiceLocator component = new ServiceLocator(kind);
        // Only kind 1 gives the stands presenter; any other kind gives the support view model, so
        // kind 3 would also yield a SupportViewModel.
        if (kind == 1) {
            component.provider = DoubleCheck.provider((Provider<StandsPresenter>) () -> new StandsPresenter(graph.driverStateProvider.get(), graph.hiveBusProvider.get()));
        } else {
            // Made on the first get and reused for this component; the app version provider is
            // read at that time.
            component.provider = DoubleCheck.provider((Provider<SupportViewModel>) () -> new SupportViewModel(graph.appVersionProviderProvider.get()));
        }
        return component;
    }
}
