/*
 * Acts as a scope for one order identified by a Long. The constructor wraps the value and combines
 * it with four providers from the parent graph into a cached OrderServiceFactory node, which
 * getPresenter returns as an OrderInfoInteractor. createModel and createOptions build child
 * objects that receive the parent graph, the config and this instance.
 */
package app.wiring;

import app.map.ButtonUi;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.presenter.BasePresenter;
import ride.orders.OrderInfoComponent;
import ride.orders.OrderInfoInteractor;
import ride.orders.OrderServiceFactory;

public final class LongSource implements OrderInfoComponent {
    /**
     * Passed as this scope to ButtonUi and QueryBuilder.
     */
    public final LongSource self = this;
    public final AppComponent parent;
    public final AppComponent3 config;
    public final dagger.internal.Provider value;

    public LongSource(AppComponent parent, AppComponent3 config, ChooseAddressRouterFactory factory, Long value) {
        this.parent = parent;
        this.config = config;
        dagger.internal.Factory v = dagger.internal.InstanceFactory.create(value);
        // These four providers are taken from the parent at construction. Changing the parent's
        // fields later leaves this node unaffected.
        dagger.internal.Provider inputs = parent.cache;
        dagger.internal.Provider data = parent.dataService;
        dagger.internal.Provider tracker = parent.tracker;
        dagger.internal.Provider h = parent.hiveBus;
        // DoubleCheck caches the first result, so the order service is created at most once per
        // instance, however often getPresenter runs.
        this.value = dagger.internal.DoubleCheck.provider(new OrderServiceFactory(factory, v, inputs, data, tracker, h, 0));
    }

    @Override
    public final BasePresenter getPresenter() {
        // Throws ClassCastException if the cached object is not an OrderInfoInteractor.
        return (OrderInfoInteractor) value.get();
    }

    @Override
    public final app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
        // The car picker's builder; it needs only the graph.
        return new CarsComponentBuilder(parent);
    }

    public final ButtonUi createModel() {
        // The kinds are fixed: ButtonUi 11 here, QueryBuilder 8 in createOptions.
        return new ButtonUi(parent, config, self, 11);
    }

    @Override
    public final QueryBuilder createOptions() {
        AppComponent a = parent;
        AppComponent3 b = config;
        LongSource c = self;
        // Each call returns a new QueryBuilder.
        return new QueryBuilder(a, b, c, 8);
    }
}
