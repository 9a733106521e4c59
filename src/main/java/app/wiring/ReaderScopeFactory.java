/*
 * Wires the orders screen for three parent chains, one per constructor, and records the chain in
 * mode; each method switches on mode to cast provider and parent and to choose the number given to
 * ButtonUi. All three constructors build the same cached OrdersPresenter wiring, so presenters
 * differ only in which instance holds them. Each builder method returns a new object per call.
 */
package app.wiring;

import app.map.ButtonUi;
import app.callbacks.OrdersPresenterFactory;
import ride.orders.TimedComponentBuilder;
import app.protocol.ProtocolCodec;
import app.orders.OrdersPresenter;
import app.orders.OrdersRibComponent;
import app.stands.StandsBuilder;
import app.filter.FilterComponentBuilder;
import app.presenter.BasePresenter;

public final class ReaderScopeFactory implements OrdersRibComponent {
    // Tells which constructor built this instance and so which types provider and parent hold.
    public final int mode;
    /**
     * Always this, cast back to ReaderScopeFactory for ButtonUi.
     */
    public final OrdersRibComponent owner;
    public final AppComponent appGraph;
    /**
     * Holds a SessionComponent3 in modes 0 and 2 and an AppComponent3 in mode 1.
     */
    public final Object provider;
    /**
     * Holds a SessionComponent2 in mode 0, an AppComponent2 in mode 1 and a ServiceComponent4 in
     * mode 2.
     */
    public final Object parent;
    public final dagger.internal.Provider viewModelProvider;

    @Override
    public final StandsBuilder provideBuilder() {
        // The constructors set only 0, 1 and 2, so default stands for mode 2.
        return switch (mode) {
            case 0 -> new StandsComponent(appGraph, (SessionComponent3) provider, (SessionComponent2) parent);
            case 1 -> new StandsComponent(appGraph, (AppComponent3) provider, (AppComponent2) parent);
            default -> new StandsComponent(appGraph, (SessionComponent3) provider, (ServiceComponent4) parent);
        };
    }

    @Override
    public final FilterComponentBuilder getState() {
        return switch (mode) {
            // For example, a mode 1 instance gets ButtonUi 9 here, 9 again from builder and 17
            // from getBuilder; a mode 0 one gets 8, 5 and 16; a mode 2 one 7, 2 and 15.
            case 0 -> new ButtonUi(8, (SessionComponent3) provider, (SessionComponent2) parent, appGraph, (ReaderScopeFactory) owner).asFilterBuilder();
            case 1 -> new ButtonUi(9, (AppComponent3) provider, (AppComponent2) parent, appGraph, (ReaderScopeFactory) owner).asFilterBuilder();
            default -> new ButtonUi(7, (SessionComponent3) provider, (ServiceComponent4) parent, appGraph, (ReaderScopeFactory) owner).asFilterBuilder();
        };
    }

    @Override
    public final BasePresenter getPresenter() {
        // All three branches read the same field, so the result does not depend on mode.
        return switch (mode) {
            case 0 -> (OrdersPresenter) viewModelProvider.get();
            case 1 -> (OrdersPresenter) viewModelProvider.get();
            default -> (OrdersPresenter) viewModelProvider.get();
        };
    }

    @Override
    public final app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
        // The car picker's builder; it needs only the graph.
        return new CarsComponentBuilder(appGraph);
    }

    public final ButtonUi builder() {
        return switch (mode) {
            // Here owner comes third and parent last, the reverse of getState's order, so a
            // different ButtonUi constructor applies.
            case 0 -> new ButtonUi(5, (SessionComponent3) provider, (ReaderScopeFactory) owner, appGraph, (SessionComponent2) parent);
            case 1 -> new ButtonUi(9, (AppComponent3) provider, (ReaderScopeFactory) owner, appGraph, (AppComponent2) parent);
            default -> new ButtonUi(2, (SessionComponent3) provider, (ReaderScopeFactory) owner, appGraph, (ServiceComponent4) parent);
        };
    }

    @Override
    public final TimedComponentBuilder getBuilder() {
        return switch (mode) {
            // Each call makes a new ButtonUi and returns its order-info builder.
            case 0 -> new ButtonUi(16, (SessionComponent3) provider, (SessionComponent2) parent, appGraph, (ReaderScopeFactory) owner).asOrderInfoBuilder();
            case 1 -> new ButtonUi(17, (AppComponent3) provider, (AppComponent2) parent, appGraph, (ReaderScopeFactory) owner).asOrderInfoBuilder();
            default -> new ButtonUi(15, (SessionComponent3) provider, (ServiceComponent4) parent, appGraph, (ReaderScopeFactory) owner).asOrderInfoBuilder();
        };
    }

    /**
     * Mode 2 constructor; the constructors' order in the file does not follow the mode numbers.
     */
    public ReaderScopeFactory(AppComponent appGraph, SessionComponent3 ribStateComponent, ServiceComponent4 ribModelComponent, ProtocolCodec repositoryConfig, Integer modelConfig) {
        this.mode = 2;
        this.owner = this;
        this.appGraph = appGraph;
        this.provider = ribStateComponent;
        this.parent = ribModelComponent;
        // InstanceFactory.create throws at construction if modelConfig is null; DoubleCheck
        // creates the presenter on the first getPresenter call.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new OrdersPresenterFactory(repositoryConfig, dagger.internal.InstanceFactory.create(modelConfig), appGraph.driverStateProvider, appGraph.hiveBusProvider, appGraph.driverSettings2Provider, appGraph.remoteConfigProvider, appGraph.apiProviderProvider, appGraph.lastLocationProviderProvider, 2));
    }

    public ReaderScopeFactory(AppComponent appGraph, SessionComponent3 ribStateComponent, SessionComponent2 ribModelComponent, ProtocolCodec repositoryConfig, Integer modelConfig) {
        this.mode = 0;
        this.owner = this;
        this.appGraph = appGraph;
        this.provider = ribStateComponent;
        this.parent = ribModelComponent;
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new OrdersPresenterFactory(repositoryConfig, dagger.internal.InstanceFactory.create(modelConfig), appGraph.driverStateProvider, appGraph.hiveBusProvider, appGraph.driverSettings2Provider, appGraph.remoteConfigProvider, appGraph.apiProviderProvider, appGraph.lastLocationProviderProvider, 2));
    }

    public ReaderScopeFactory(AppComponent appGraph, AppComponent3 ribStateComponent, AppComponent2 ribModelComponent, ProtocolCodec repositoryConfig, Integer modelConfig) {
        this.mode = 1;
        this.owner = this;
        this.appGraph = appGraph;
        this.provider = ribStateComponent;
        this.parent = ribModelComponent;
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new OrdersPresenterFactory(repositoryConfig, dagger.internal.InstanceFactory.create(modelConfig), appGraph.driverStateProvider, appGraph.hiveBusProvider, appGraph.driverSettings2Provider, appGraph.remoteConfigProvider, appGraph.apiProviderProvider, appGraph.lastLocationProviderProvider, 2));
    }
}
