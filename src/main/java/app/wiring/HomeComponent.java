/*
 * Wires the orders screen under the app graph and an AppComponent3: a cached OrdersPresenter, and
 * builders for stands, filter, cars and order info that each pass this component as parent. Every
 * builder method returns a new object on each call.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.map.ButtonUi;
import app.callbacks.OrdersPresenterFactory;
import ride.orders.OrderInfoComponent;
import ride.orders.TimedComponentBuilder;
import app.protocol.ProtocolCodec;
import app.orders.OrdersPresenter;
import app.orders.OrdersRibComponent;
import app.stands.StandsBuilder;
import app.filter.FilterComponentBuilder;
import app.presenter.BasePresenter;

public final class HomeComponent implements OrdersRibComponent {
    public final HomeComponent self;
    public final AppComponent appGraph;

    public final AppComponent3 session;
    /**
     * Holds the OrdersPresenter once getPresenter first asks for it.
     */
    public final dagger.internal.Provider provider;

    @Override
    public final StandsBuilder provideBuilder() {
        return new StandsComponent(appGraph, session, self);
    }

    @Override
    public final FilterComponentBuilder getState() {
        // The filter screen's builder, kind 3.
        return new ButtonUi(appGraph, session, self, 3).asFilterBuilder();
    }

    @Override
    public final app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
        // The car picker's builder; it needs only the graph.
        return new CarsComponentBuilder(appGraph);
    }

    public final ButtonUi builder() {
        // Not an interface method; it gives a ButtonUi numbered 12 itself rather than a builder
        // from it.
        return new ButtonUi(appGraph, session, self, 12);
    }

    @Override
    public final BasePresenter getPresenter() {
        return (OrdersPresenter) provider.get();
    }

    @Override
    public final TimedComponentBuilder getBuilder() {
        // The order info screen's builder: a new LookupSource (kind 0) per build, with a new
        // module, for the order id set last.
        return new TimedComponentBuilder() {
            // Boxed so that it stays null until withDelay is called, which lets build detect the
            // missing id.
            Long orderId;

            @Override
            public TimedComponentBuilder withDelay(long orderId) {
                this.orderId = orderId;
                return this;
            }

            @Override
            public OrderInfoComponent build() {
                // Throws IllegalStateException if build runs before withDelay; one builder may
                // build many times, each with the latest id, so withDelay(5).build() twice gives
                // two LookupSources for 5.
                dagger.internal.Preconditions.checkBuilderRequirement(orderId, Long.class);
                return new LookupSource(appGraph, session, self, new ChooseAddressRouterFactory(), orderId);
            }
        };
    }

    public HomeComponent(AppComponent appGraph, AppComponent3 ribStateComponent, ProtocolCodec repositoryConfig, Integer modelConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        // InstanceFactory.create throws at construction if modelConfig is null; the factory's
        // trailing 2 matches what ProfileComponent and ReaderScopeFactory pass.
        this.provider = dagger.internal.DoubleCheck.provider(new OrdersPresenterFactory(repositoryConfig, dagger.internal.InstanceFactory.create(modelConfig), appGraph.driverStateProvider, appGraph.hiveBusProvider, appGraph.driverSettings2Provider, appGraph.remoteConfigProvider, appGraph.apiProviderProvider, appGraph.lastLocationProviderProvider, 2));
    }
}
