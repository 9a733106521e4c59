/*
 * Order scope with two constructor shapes recorded in kind. Kind 0 takes an AppComponent3 and a
 * HomeComponent, and kind 1 takes a SessionComponent3 and a ServiceComponent4. Both constructors
 * build the same cached OrderServiceFactory node from the Long value and four parent providers, so
 * getPresenter behaves alike for either kind. Only createModel and createOptions depend on kind,
 * and they cast config and context back to the types the matching constructor stored.
 */
package app.wiring;

import app.map.ButtonUi;
import app.presenter.BasePresenter;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import ride.orders.OrderInfoComponent;
import ride.orders.OrderInfoInteractor;
import ride.orders.OrderServiceFactory;

public final class LookupSource implements OrderInfoComponent {
    /**
     * Set only by the constructors, to 0 or 1. The casts in createModel and createOptions rely on
     * it matching the types stored in config and context.
     */
    public final int kind;
    /**
     * Typed as the interface but always this object, which the child-building methods cast back to
     * LookupSource.
     */
    public final OrderInfoComponent self;
    public final AppComponent parent;
    // Dependencies and HomeComponent for kind 0, Scope and Context2 otherwise.
    public final Object config;
    public final Object context;
    public final dagger.internal.Provider value;

    public LookupSource(AppComponent parent, AppComponent3 config, HomeComponent context, ChooseAddressRouterFactory factory, Long value) {
        this.kind = 0;
        this.self = this;
        this.parent = parent;
        this.config = config;
        this.context = context;
        dagger.internal.Factory v = dagger.internal.InstanceFactory.create(value);
        dagger.internal.Provider inputs = parent.cache;
        dagger.internal.Provider data = parent.dataService;
        dagger.internal.Provider tracker = parent.tracker;
        dagger.internal.Provider h = parent.hiveBus;
        // Cached by DoubleCheck, so the order service is created at most once per instance.
        this.value = dagger.internal.DoubleCheck.provider(new OrderServiceFactory(factory, v, inputs, data, tracker, h, 0));
    }

    /**
     * Kind 1 form. Apart from kind and the stored parent types, it repeats the kind 0 constructor
     * step for step.
     */
    public LookupSource(AppComponent parent, SessionComponent3 config, ServiceComponent4 context, ChooseAddressRouterFactory factory, Long value) {
        this.kind = 1;
        this.self = this;
        this.parent = parent;
        this.config = config;
        this.context = context;
        dagger.internal.Factory v = dagger.internal.InstanceFactory.create(value);
        dagger.internal.Provider inputs = parent.cache;
        dagger.internal.Provider data = parent.dataService;
        dagger.internal.Provider tracker = parent.tracker;
        dagger.internal.Provider h = parent.hiveBus;
        // Identical to the kind 0 node. Only the parents held in config and context differ.
        this.value = dagger.internal.DoubleCheck.provider(new OrderServiceFactory(factory, v, inputs, data, tracker, h, 0));
    }

    @Override
    public final BasePresenter getPresenter() {
        // Both branches are the same, so kind does not change the result here.
        switch (this.kind) {
            case 0: return (OrderInfoInteractor) value.get();
            default: return (OrderInfoInteractor) value.get();
        }
    }

    @Override
    public final app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
        // The car picker needs only the graph, whichever parents this instance holds.
        return new CarsComponentBuilder(parent);
    }

    public final ButtonUi createModel() {
        // Kind 0 gives ButtonUi kind 13 and kind 1 gives 18. The argument order is kind, config,
        // self, parent, context.
        switch (this.kind) {
            case 0: {
                AppComponent3 b = (AppComponent3) config;
                HomeComponent c = (HomeComponent) context;
                AppComponent a = parent;
                LookupSource d = (LookupSource) self;
                return new ButtonUi(13, b, d, a, c);
            }
            default: {
                // Reached only for kind 1, whose constructor stored a SessionComponent3 and a
                // ServiceComponent4, so these casts hold.
                SessionComponent3 b = (SessionComponent3) config;
                ServiceComponent4 c = (ServiceComponent4) context;
                AppComponent a = parent;
                LookupSource d = (LookupSource) self;
                return new ButtonUi(18, b, d, a, c);
            }
        }
    }

    @Override
    public final QueryBuilder createOptions() {
        // QueryBuilder kind is 9 for kind 0 and 4 for kind 1.
        switch (this.kind) {
            case 0: {
                AppComponent3 b = (AppComponent3) config;
                HomeComponent c = (HomeComponent) context;
                AppComponent a = parent;
                LookupSource d = (LookupSource) self;
                // Argument order here is parent, config, context, self, then the kind.
                return new QueryBuilder(a, b, c, d, 9);
            }
            default: {
                SessionComponent3 b = (SessionComponent3) config;
                ServiceComponent4 c = (ServiceComponent4) context;
                AppComponent a = parent;
                LookupSource d = (LookupSource) self;
                // Kind 1's constructor stored these types, so the casts match.
                return new QueryBuilder(a, b, c, d, 4);
            }
        }
    }
}
