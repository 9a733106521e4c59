/*
 * Wires an order-info screen. The constructor wraps the id, gathers four app providers and
 * memoises one OrderServiceFactory result, which getPresenter returns as the screen's presenter.
 * carsBuilder and createOptions hand out new child builders on each call. createOptions passes all
 * enclosing components plus this object to a QueryBuilder, while carsBuilder passes only the app
 * component.
 */
package app.wiring;

import app.presenter.BasePresenter;
import ride.orders.OrderServiceFactory;
import ride.orders.OrderInfoComponent;
import ride.orders.OrderInfoInteractor;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.chooseaddress.router.ChooseAddressRouterFactory;

public final class ServiceHolder implements OrderInfoComponent {
    public final ServiceHolder self = this;
    public final AppComponent appComponent;
    public final SessionComponent3 sessionComponent;
    public final ServiceComponent4 screenComponent;
    public final ComponentBuilder2 fragmentComponent;
    public final ProfileComponent profileComponent;
    public final Provider interactorProvider;

    public ServiceHolder(AppComponent appComponent, SessionComponent3 sessionComponent, ServiceComponent4 screenComponent, ComponentBuilder2 fragmentComponent, ProfileComponent profileComponent, ChooseAddressRouterFactory module, Long id) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        this.screenComponent = screenComponent;
        this.fragmentComponent = fragmentComponent;
        this.profileComponent = profileComponent;
        // Wraps the id for the interactor factory; LazyProvider wraps its id the same way.
        Factory idProvider = InstanceFactory.create(id);
        // The id above is wrapped with InstanceFactory.create, which rejects null, so this
        // component cannot be built without an id. The four providers are passed positionally and
        // must stay in the order OrderServiceFactory's constructor takes.
        Provider cache = appComponent.cache;
        Provider dataService = appComponent.dataService;
        Provider tracker = appComponent.tracker;
        Provider hiveBus = appComponent.hiveBus;
        // DoubleCheck memoises the interactor, so every getPresenter call on this component
        // returns the same instance.
        interactorProvider = DoubleCheck.provider(new OrderServiceFactory(module, idProvider, cache, dataService, tracker, hiveBus, 0));
    }

    @Override
    public final BasePresenter getPresenter() {
        // The interactor doubles as the presenter through this cast, so OrderServiceFactory must
        // produce an OrderInfoInteractor.
        return (OrderInfoInteractor) interactorProvider.get();
    }

    @Override
    public final app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
        ComponentBuilder2 fragmentComponent = this.fragmentComponent;
        ProfileComponent profileComponent = this.profileComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent3 sessionComponent = this.sessionComponent;
        ServiceComponent4 screenComponent = this.screenComponent;
        ServiceHolder self = this.self;
        // Each call builds a new car picker on the app graph, as the other components do; the car
        // list reads only the driver state, not this component's interactor.
        return new CarsComponentBuilder(appComponent);
    }

    @Override
    public final QueryBuilder createOptions() {
        ComponentBuilder2 fragmentComponent = this.fragmentComponent;
        ProfileComponent profileComponent = this.profileComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent3 sessionComponent = this.sessionComponent;
        ServiceComponent4 screenComponent = this.screenComponent;
        ServiceHolder self = this.self;
        return new QueryBuilder(appComponent, sessionComponent, screenComponent, fragmentComponent, self, 13);
    }
}
