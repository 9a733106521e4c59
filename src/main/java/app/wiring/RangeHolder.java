/*
 * Order-history scope that keeps six parent components plus a start and end date. The constructor
 * turns the dates, the parent tracker and the view component's dispatcher provider into one cached
 * OrdersSession node for getPresenter. orderDetailsBuilder passes every stored parent plus this
 * instance to a new HistoryOrderDetailsBuilder on each call.
 */
package app.wiring;

import app.camera.ServiceFactory;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.presenter.BasePresenter;
import orders.sync.HistoryOrdersInteractor;
import orders.sync.OrdersSession;
import org.joda.time.LocalDateTime;

public final class RangeHolder implements HistoryOrdersInteractor {
    /**
     * Supplied as the last argument to HistoryOrderDetailsBuilder.
     */
    public final RangeHolder self = this;
    public final AppComponent parent;
    public final SessionComponent3 config;
    public final ServiceComponent4 registry;
    public final ComponentBuilder2 handler;
    public final ViewComponent context;
    public final BindingHolder store;
    public final dagger.internal.Factory start;
    public final dagger.internal.Provider end;

    public RangeHolder(AppComponent parent, SessionComponent3 config, ServiceComponent4 registry, ComponentBuilder2 handler, ViewComponent context, BindingHolder store, ChooseAddressRouterFactory factory, LocalDateTime start, LocalDateTime end) {
        this.parent = parent;
        this.config = config;
        this.registry = registry;
        this.handler = handler;
        this.context = context;
        this.store = store;
        // Assigned before the node is built, since ServiceFactory receives this.start. The end
        // date's factory stays a local.
        this.start = dagger.internal.InstanceFactory.create(start);
        dagger.internal.Factory e = dagger.internal.InstanceFactory.create(end);
        dagger.internal.Provider tracker = parent.tracker;
        // Taken from the view component, not the handler. Like tracker, it is read once here, so
        // later changes to that field are not seen.
        dagger.internal.Provider contextProvider = context.dispatcherProvider;
        // Built once per holder from the factory, both dates and the parent tracker. getPresenter
        // reads this same node on every call.
        this.end = dagger.internal.DoubleCheck.provider(new ServiceFactory(factory, this.start, e, tracker, contextProvider));
    }

    @Override
    public final HistoryOrderDetailsBuilder orderDetailsBuilder() {
        // The locals reorder the fields into the builder's order: parent, config, registry,
        // handler, context, store, self.
        ViewComponent a = context;
        BindingHolder b = store;
        AppComponent c = parent;
        SessionComponent3 d = config;
        ServiceComponent4 e = registry;
        ComponentBuilder2 f = handler;
        RangeHolder g = self;
        return new HistoryOrderDetailsBuilder(c, d, e, f, a, b, g);
    }

    @Override
    public final BasePresenter getPresenter() {
        // Throws ClassCastException if the cached object is not an OrdersSession.
        return (OrdersSession) end.get();
    }
}
