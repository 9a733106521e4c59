/*
 * The public constructors fix the kind and share one private body, which stores the chain and
 * memoizes one FilterItemMapper. The kind is then passed on unchanged to both the dialog builder
 * and the filter editor's builder, so every child made here carries the same number.
 */
package app.wiring;

import app.dialog.DialogFactory;
import app.filter.FilterComponent;
import app.filter.FilterItemMapper;
import app.filter.editor.FilterBuilder;
import app.orders.OrdersPresenter;
import app.presenter.BasePresenter;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The orders filter screen's component (ButtonUi.buildFilter, kinds 3, 7, 8 and 9), under the orders
 * screen's ReaderScopeFactory or HomeComponent: its presenter is the FilterItemMapper made for the
 * orders presenter given, and its view state is the builder of the filter editor (ParamBuilder with
 * the same kind). The constructor used fixes kind: 7 below a session screen, 8 below a session
 * dialog, 9 below an activity screen, 3 below the activity's own orders component.
 */
public final class InteractorFactory implements FilterComponent {
    public final int kind;
    public final InteractorFactory self = this;
    public final AppComponent graph;
    public final Object parent;
    public final Object screen;
    public final ReaderScopeFactory owner;
    public final Provider provider;

    public InteractorFactory(AppComponent graph, SessionComponent3 parent, ServiceComponent4 screen,
            ReaderScopeFactory owner, DriverServiceModule module, OrdersPresenter orders) {
        this(7, graph, parent, screen, owner, module, orders);
    }

    public InteractorFactory(AppComponent graph, SessionComponent3 parent, SessionComponent2 screen,
            ReaderScopeFactory owner, DriverServiceModule module, OrdersPresenter orders) {
        this(8, graph, parent, screen, owner, module, orders);
    }

    public InteractorFactory(AppComponent graph, AppComponent3 parent, AppComponent2 screen,
            ReaderScopeFactory owner, DriverServiceModule module, OrdersPresenter orders) {
        this(9, graph, parent, screen, owner, module, orders);
    }

    public InteractorFactory(AppComponent graph, AppComponent3 parent, HomeComponent screen,
            DriverServiceModule module, OrdersPresenter orders) {
        // This form has no ReaderScopeFactory, so owner is null for kind 3 and for the children
        // that receive it.
        this(3, graph, parent, screen, null, module, orders);
    }

    private InteractorFactory(int kind, AppComponent graph, Object parent, Object screen,
            ReaderScopeFactory owner, DriverServiceModule module, OrdersPresenter orders) {
        this.kind = kind;
        this.graph = graph;
        this.parent = parent;
        this.screen = screen;
        this.owner = owner;
        // Kind 5 of the factory makes the FilterItemMapper from the driver's settings, the remote
        // config and the orders presenter.
        this.provider = DoubleCheck.provider(new app.camera.ServiceFactory(module, graph.driverSettings2Provider,
                graph.remoteConfigProvider, InstanceFactory.create(orders), 5));
    }

    @Override
    public BasePresenter getPresenter() {
        return (FilterItemMapper) provider.get();
    }

    @Override
    public DialogFactory createDialog() {
        // The dialog builder reuses this component's kind, for example 8 below a session dialog.
        return new ModuleBuilder(kind);
    }

    @Override
    public FilterBuilder getViewState() {
        // The editor's builder takes this whole parent chain; ParamBuilder's kind picks the casts.
        return new ParamBuilder(graph, parent, screen, owner, self, kind).asFilterBuilder();
    }
}
