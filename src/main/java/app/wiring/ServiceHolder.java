package app.wiring;

import mvp.BasePresenter;
import ride.orders.OrderInfoBuilder;
import ride.orders.OrderInfoComponent;
import ride.orders.OrderInfoInteractor;
import providers.ConstantProvider;
import providers.Memoizer;
import providers.ValueProvider;
import app.chooseaddress.router.ChooseAddressRouterFactory;

public final class ServiceHolder implements OrderInfoComponent {
    public final ServiceHolder self = this;
    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;
    public final SessionScreenComponent screenComponent;
    public final SessionFragmentComponent fragmentComponent;
    public final ProfileComponent profileComponent;
    public final ValueProvider interactorProvider;

    public ServiceHolder(AppComponent appComponent, SessionComponent sessionComponent, SessionScreenComponent screenComponent, SessionFragmentComponent fragmentComponent, ProfileComponent profileComponent, ChooseAddressRouterFactory module, Long id) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        this.screenComponent = screenComponent;
        this.fragmentComponent = fragmentComponent;
        this.profileComponent = profileComponent;
        // Wraps the id for the interactor factory. This uses ConstantProvider.from, whereas
        // LazyProvider uses of, and what separates the two is not visible here.
        ConstantProvider idProvider = ConstantProvider.from(id);
        ValueProvider cache = appComponent.cache;
        ValueProvider dataService = appComponent.dataService;
        ValueProvider tracker = appComponent.tracker;
        ValueProvider hiveBus = appComponent.hiveBus;
        // The interactor is memoized, so getPresenter returns one shared instance. The content and
        // toolbar components both receive this component as their parent.
        interactorProvider = Memoizer.memoize(new OrderInfoBuilder(module, idProvider, cache, dataService, tracker, hiveBus, 0));
    }

    @Override
    public final BasePresenter getPresenter() {
        // The interactor doubles as the presenter through this cast, so OrderInfoBuilder must
        // produce an OrderInfoInteractor.
        return (OrderInfoInteractor) interactorProvider.get();
    }

    @Override
    public final OrderInfoContentComponent createBuilder() {
        SessionFragmentComponent fragmentComponent = this.fragmentComponent;
        ProfileComponent profileComponent = this.profileComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent sessionComponent = this.sessionComponent;
        SessionScreenComponent screenComponent = this.screenComponent;
        ServiceHolder self = this.self;
        // Each call builds a new child component, but all of them share the single memoized
        // interactor through self.
        return new OrderInfoContentComponent(appComponent, sessionComponent, screenComponent, fragmentComponent, profileComponent, self);
    }

    @Override
    public final OrderInfoToolbarComponent createToolbar() {
        SessionFragmentComponent fragmentComponent = this.fragmentComponent;
        ProfileComponent profileComponent = this.profileComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent sessionComponent = this.sessionComponent;
        SessionScreenComponent screenComponent = this.screenComponent;
        ServiceHolder self = this.self;
        return new OrderInfoToolbarComponent(appComponent, sessionComponent, screenComponent, fragmentComponent, profileComponent, self);
    }
}
