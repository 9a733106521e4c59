/*
 * Builds the order info screen's presenter for one order id. Every public constructor passes its
 * parents to one private constructor, which wraps the id in a provider and makes a scoped
 * interactor provider from the module and app-wide services. getPresenter returns that interactor.
 * carsBuilder and createOptions make child builders: the cars builder gets only the app graph, and
 * the chat builder gets the whole parent chain plus this component.
 */
package di;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.presenter.BasePresenter;
import app.wiring.AppComponent;
import app.wiring.AppComponent2;
import app.wiring.AppComponent3;
import app.wiring.CarsComponentBuilder;
import app.wiring.QueryBuilder;
import app.wiring.ReaderScopeFactory;
import app.wiring.ServiceComponent4;
import app.wiring.SessionComponent2;
import app.wiring.SessionComponent3;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import ride.orders.OrderInfoComponent;
import ride.orders.OrderInfoInteractor;
import ride.orders.OrderServiceFactory;

/**
 * The order info screen's component opened from the orders list (ButtonUi.buildOrderInfo, kinds
 * 15, 16 and 17, below the orders screen's ReaderScopeFactory), for one order id; built like
 * ServiceHolder, the one opened from the profile.
 */
public final class OrderInfoComponentImpl implements OrderInfoComponent {
    /**
     * This is a reference to this component that is handed to child builders; it is the same
     * object as this.
     */
    public final OrderInfoComponentImpl self = this;
    public final AppComponent appComponent;
    /**
     * The parents are held as Object so that the three constructor forms, which take different
     * parent types, can share one set of fields.
     */
    public final Object sessionComponent;
    public final Object screenComponent;
    public final ReaderScopeFactory ordersComponent;
    public final Provider interactorProvider;

    public OrderInfoComponentImpl(AppComponent appComponent, SessionComponent3 sessionComponent, ServiceComponent4 screenComponent, ReaderScopeFactory ordersComponent, ChooseAddressRouterFactory module, Long id) {
        this(appComponent, (Object) sessionComponent, screenComponent, ordersComponent, module, id);
    }

    public OrderInfoComponentImpl(AppComponent appComponent, SessionComponent3 sessionComponent, SessionComponent2 screenComponent, ReaderScopeFactory ordersComponent, ChooseAddressRouterFactory module, Long id) {
        this(appComponent, (Object) sessionComponent, screenComponent, ordersComponent, module, id);
    }

    public OrderInfoComponentImpl(AppComponent appComponent, AppComponent3 sessionComponent, AppComponent2 screenComponent, ReaderScopeFactory ordersComponent, ChooseAddressRouterFactory module, Long id) {
        this(appComponent, (Object) sessionComponent, screenComponent, ordersComponent, module, id);
    }

    private OrderInfoComponentImpl(AppComponent appComponent, Object sessionComponent, Object screenComponent, ReaderScopeFactory ordersComponent, ChooseAddressRouterFactory module, Long id) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        this.screenComponent = screenComponent;
        this.ordersComponent = ordersComponent;
        // Dagger's InstanceFactory.create rejects null, so a null order id fails here when the
        // component is built.
        Factory idProvider = InstanceFactory.create(id);
        // One interactor per component, as in ServiceHolder.
        interactorProvider = DoubleCheck.provider(new OrderServiceFactory(module, idProvider, appComponent.cache,
                appComponent.dataService, appComponent.tracker, appComponent.hiveBus, 0));
    }

    @Override
    public BasePresenter getPresenter() {
        // DoubleCheck makes every call return the same interactor, created on the first call. The
        // cast expects the factory to produce an OrderInfoInteractor.
        return (OrderInfoInteractor) interactorProvider.get();
    }

    @Override
    public app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
        // Each call makes a new builder, given only the app graph.
        return new CarsComponentBuilder(appComponent);
    }

    @Override
    public QueryBuilder createOptions() {
        // The order chat's builder gets this component's chain, as ServiceHolder's does (kind 13).
        return new QueryBuilder(appComponent, sessionComponent, screenComponent, ordersComponent, self, 13);
    }
}
