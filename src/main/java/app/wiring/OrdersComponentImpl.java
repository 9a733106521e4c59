package app.wiring;

import dialog.DialogComponent;
import mvp.BasePresenter;
import ordercomponents.OrderMapComponentImpl;
import ordermap.OrderMapComponent;
import orders.OrdersComponent;
import orders.OrdersPresenter;
import orderspresenter.OrdersPresenterFactory;
import providers.Memoizer;
import providers.ValueProvider;
import app.chooseaddress.router.ChooseAddressRouterFactory;

public final class OrdersComponentImpl implements OrdersComponent {
    public final OrdersComponentImpl self = this;
    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;
    public final SessionScreenComponent screenComponent;
    public final SessionFragmentComponent fragmentComponent;
    public final ValueProvider presenterProvider;

    public OrdersComponentImpl(AppComponent appComponent, SessionComponent sessionComponent, SessionScreenComponent screenComponent, SessionFragmentComponent fragmentComponent, ChooseAddressRouterFactory module) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        this.screenComponent = screenComponent;
        this.fragmentComponent = fragmentComponent;
        ValueProvider preferences = appComponent.preferences;
        ValueProvider ordersRepository = appComponent.ordersRepository;
        ValueProvider cache = appComponent.cache;
        ValueProvider tracker = appComponent.tracker;
        ValueProvider clock = appComponent.clock;
        ValueProvider dataService = appComponent.dataService;
        ValueProvider resources = appComponent.resources;
        // Memoized, so the header, content and map children all see the same presenter.
        this.presenterProvider = Memoizer.memoize(new OrdersPresenterFactory(module, preferences, ordersRepository, cache, tracker, clock, dataService, resources));
    }

    @Override
    public final OrdersChildComponent createHeaderComponent() {
        SessionScreenComponent screenComponent = this.screenComponent;
        SessionFragmentComponent fragmentComponent = this.fragmentComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent sessionComponent = this.sessionComponent;
        OrdersComponentImpl self = this.self;
        // Header and content share the OrdersChildComponent class and differ only in the trailing
        // variant, 1 for the header and 3 for the content.
        return new OrdersChildComponent(appComponent, sessionComponent, screenComponent, fragmentComponent, self, 1);
    }

    @Override
    public final BasePresenter getPresenter() {
        return (OrdersPresenter) presenterProvider.get();
    }

    @Override
    public final OrdersDetailsBuilder createDetailsBuilder() {
        // These builders and the dialog take only a variant number and receive none of this
        // component's dependencies.
        return new OrdersDetailsBuilder(0);
    }

    @Override
    public final OrdersSummaryBuilder createSummaryBuilder() {
        return new OrdersSummaryBuilder(3);
    }

    @Override
    public final OrderMapComponent createMapComponent() {
        SessionScreenComponent screenComponent = this.screenComponent;
        SessionFragmentComponent fragmentComponent = this.fragmentComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent sessionComponent = this.sessionComponent;
        OrdersComponentImpl self = this.self;
        // The 20 is the variant passed to the map component's own wiring.
        return new OrderMapComponentImpl(appComponent, sessionComponent, screenComponent, fragmentComponent, self, 20);
    }

    @Override
    public final OrdersChildComponent createContentComponent() {
        SessionScreenComponent screenComponent = this.screenComponent;
        SessionFragmentComponent fragmentComponent = this.fragmentComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent sessionComponent = this.sessionComponent;
        OrdersComponentImpl self = this.self;
        return new OrdersChildComponent(appComponent, sessionComponent, screenComponent, fragmentComponent, self, 3);
    }

    @Override
    public final DialogComponent createDialog() {
        return new OrdersDialogFactory(0);
    }
}
