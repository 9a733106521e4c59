/*
 * Wires the orders screen under the SessionComponent3, ServiceComponent4 and ComponentBuilder2
 * parents, with the same presenter factory and arguments as HomeComponent. Its builders make a new
 * object on each call; unlike HomeComponent it passes navigator, not itself, to StandsComponent,
 * and builds order info as a ServiceHolder.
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

public final class ProfileComponent implements OrdersRibComponent {
    /**
     * Refers to this instance, handed to filter, ButtonUi and order info children.
     */
    public final ProfileComponent self;

    public final AppComponent appGraph;

    public final SessionComponent3 session;

    public final ServiceComponent4 navigator;

    public final ComponentBuilder2 logger;
    /**
     * Caches the OrdersPresenter after the first getPresenter call; the cast in getPresenter holds
     * only while the factory yields one.
     */
    public final dagger.internal.Provider viewModelProvider;

    @Override
    public final StandsBuilder provideBuilder() {
        return new StandsComponent(appGraph, session, navigator);
    }

    @Override
    public final FilterComponentBuilder getState() {
        // Passes all four parents plus self, with 5 as the trailing number; builder below uses 16
        // on the same arguments.
        return new ButtonUi(appGraph, session, navigator, logger, self, 5).asFilterBuilder();
    }

    @Override
    public final app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
        // The car picker's builder; it needs only the graph.
        return new CarsComponentBuilder(appGraph);
    }

    public final ButtonUi builder() {
        return new ButtonUi(appGraph, session, navigator, logger, self, 16);
    }

    @Override
    public final BasePresenter getPresenter() {
        return (OrdersPresenter) viewModelProvider.get();
    }

    @Override
    public final TimedComponentBuilder getBuilder() {
        // The order info screen's builder: a new ServiceHolder per build, with a new module, for
        // the order id set last.
        return new TimedComponentBuilder() {
            // Null until withDelay runs, since it is boxed.
            Long orderId;

            @Override
            public TimedComponentBuilder withDelay(long orderId) {
                this.orderId = orderId;
                return this;
            }

            @Override
            public ride.orders.OrderInfoComponent build() {
                // Throws IllegalStateException when no id was set; later builds reuse the id, and
                // withDelay(3) then withDelay(8) builds for 8.
                dagger.internal.Preconditions.checkBuilderRequirement(orderId, Long.class);
                return new ServiceHolder(appGraph, session, navigator, logger, self, new app.chooseaddress.router.ChooseAddressRouterFactory(), orderId);
            }
        };
    }

    public ProfileComponent(AppComponent appGraph, SessionComponent3 ribStateComponent, ServiceComponent4 ribModelComponent, ComponentBuilder2 ribSettingsComponent, ProtocolCodec repositoryConfig, Integer modelConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        this.logger = ribSettingsComponent;
        // Throws NullPointerException here if modelConfig is null, since InstanceFactory.create
        // takes no null.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new OrdersPresenterFactory(repositoryConfig, dagger.internal.InstanceFactory.create(modelConfig), appGraph.driverStateProvider, appGraph.hiveBusProvider, appGraph.driverSettings2Provider, appGraph.remoteConfigProvider, appGraph.apiProviderProvider, appGraph.lastLocationProviderProvider, 2));
    }
}
