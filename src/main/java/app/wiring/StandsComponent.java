/*
 * build creates a ServiceLocator of kind 1 and sets its provider before returning it, so the
 * result is ready for use. The StandsPresenter is made on the provider's first get and then
 * reused; the driver state and bus are read from the app graph at that moment.
 */
package app.wiring;

import app.stands.StandsBuilder;
import app.stands.StandsPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The stands screen's builder that the orders and home components hand out; each build gives a
 * new component (a ServiceLocator of kind 1) holding one StandsPresenter on the driver state and
 * the bus. The parents are kept only to tie the builder to its place in the graph.
 */
public final class StandsComponent implements StandsBuilder {
    public final AppComponent graph;
    public final Object parent;
    public final Object owner;

    public StandsComponent(AppComponent graph, Object parent, Object owner) {
        this.graph = graph;
        this.parent = parent;
        this.owner = owner;
    }

    @Override
    public app.stands.StandsComponent build() {
        ServiceLocator component = new ServiceLocator(1);
        // Memoized per component; a second build gives a second presenter.
        component.provider = DoubleCheck.provider((Provider<StandsPresenter>) () -> new StandsPresenter(graph.driverStateProvider.get(), graph.hiveBusProvider.get()));
        return component;
    }
}
