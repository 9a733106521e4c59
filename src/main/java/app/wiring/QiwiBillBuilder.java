/*
 * Two constructors let the same builder sit under either graph. Both keep only the app graph and
 * kind and drop every other parent, so build behaves the same in both graphs. Each build sets the
 * component's provider before returning it, so getPresenter on the result is ready at once.
 */
package app.wiring;

import app.presenter.ButtonUi;
import bill.BillPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Builder of the QIWI bill screen's component under the QIWI phone component (ServiceProvider2 in
 * the activity graph, ScopedProvider in the session graph): each build makes a new component whose
 * presenter is a BillPresenter on the app's bus. kind is the number the parent gives it.
 */
public final class QiwiBillBuilder implements ButtonUi {
    public final AppComponent graph;

    public final int kind;

    public QiwiBillBuilder(AppComponent graph, AppComponent3 main, AppComponent2 home, ContextProvider money,
            ServiceProvider2 phone, int kind) {
        this.graph = graph;
        this.kind = kind;
    }

    public QiwiBillBuilder(AppComponent graph, SessionComponent3 session, ServiceComponent4 main,
            ComponentBuilder2 home, ViewComponent money, ScopedProvider phone, int kind) {
        this.graph = graph;
        this.kind = kind;
    }

    @Override
    public ProvidingFactory build() {
        ProvidingFactory component = new ProvidingFactory(kind);
        // Memoized per component: the BillPresenter is made, and the bus looked up, once on the
        // first get.
        component.provider = DoubleCheck.provider((Provider<BillPresenter>) () -> new BillPresenter(graph.hiveBusProvider.get()));
        return component;
    }
}
