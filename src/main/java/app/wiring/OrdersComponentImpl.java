/*
 * Wires the orders screen and hands out its child components. The constructor reads seven
 * providers from the app component and memoises one OrdersPresenter built from them and the router
 * module; getPresenter returns that presenter. The header, content and map factories pass the four
 * enclosing components plus this object to a new child, so each child can reach every level above
 * it. The details, summary and dialog factories make standalone builders that receive only a
 * selector number and no component references.
 */
package app.wiring;

import app.dialog.DialogFactory;
import app.presenter.BasePresenter;
import ordercomponents.OrderMapComponentImpl;
import ordermap.OrderMapComponent;
import orders.OrdersComponent;
import orders.OrdersPresenter;
import orderspresenter.OrdersPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.chooseaddress.router.ChooseAddressRouterFactory;

public final class OrdersComponentImpl implements OrdersComponent {
    public final OrdersComponentImpl self = this;
    public final AppComponent appComponent;
    public final SessionComponent3 sessionComponent;
    public final ServiceComponent4 screenComponent;
    public final ComponentBuilder2 fragmentComponent;
    public final Provider presenterProvider;

    public OrdersComponentImpl(AppComponent appComponent, SessionComponent3 sessionComponent, ServiceComponent4 screenComponent, ComponentBuilder2 fragmentComponent, ChooseAddressRouterFactory module) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        this.screenComponent = screenComponent;
        this.fragmentComponent = fragmentComponent;
        // These seven providers go to OrdersPresenterFactory positionally, all typed as plain
        // Provider, so their order must match its constructor; swapping two would still compile.
        Provider preferences = appComponent.preferences;
        Provider ordersRepository = appComponent.ordersRepository;
        Provider cache = appComponent.cache;
        Provider tracker = appComponent.tracker;
        Provider clock = appComponent.clock;
        Provider dataService = appComponent.dataService;
        Provider resources = appComponent.resources;
        // DoubleCheck builds the presenter at most once per component, even when getPresenter is
        // reached from several threads.
        this.presenterProvider = DoubleCheck.provider(new OrdersPresenterFactory(module, preferences, ordersRepository, cache, tracker, clock, dataService, resources));
    }

    @Override
    public final OrdersChildComponent createHeaderComponent() {
        ServiceComponent4 screenComponent = this.screenComponent;
        ComponentBuilder2 fragmentComponent = this.fragmentComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent3 sessionComponent = this.sessionComponent;
        OrdersComponentImpl self = this.self;
        return new OrdersChildComponent(appComponent, sessionComponent, screenComponent, fragmentComponent, self, 1);
    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast requires the memoised value to be an OrdersPresenter, or it throws
        // ClassCastException.
        return (OrdersPresenter) presenterProvider.get();
    }

    @Override
    public final OrdersDetailsBuilder createDetailsBuilder() {
        return new OrdersDetailsBuilder(0);
    }

    @Override
    public final OrdersSummaryBuilder createSummaryBuilder() {
        return new OrdersSummaryBuilder(3);
    }

    @Override
    public final OrderMapComponent createMapComponent() {
        ServiceComponent4 screenComponent = this.screenComponent;
        ComponentBuilder2 fragmentComponent = this.fragmentComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent3 sessionComponent = this.sessionComponent;
        OrdersComponentImpl self = this.self;
        return new OrderMapComponentImpl(appComponent, sessionComponent, screenComponent, fragmentComponent, self, 20);
    }

    @Override
    public final OrdersChildComponent createContentComponent() {
        ServiceComponent4 screenComponent = this.screenComponent;
        ComponentBuilder2 fragmentComponent = this.fragmentComponent;
        AppComponent appComponent = this.appComponent;
        SessionComponent3 sessionComponent = this.sessionComponent;
        OrdersComponentImpl self = this.self;
        return new OrdersChildComponent(appComponent, sessionComponent, screenComponent, fragmentComponent, self, 3);
    }

    @Override
    public final DialogFactory createDialog() {
        return new ModuleBuilder(0);
    }
}
