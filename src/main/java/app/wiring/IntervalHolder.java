/*
 * Acts as a HistoryOrdersInteractor scope. The constructor keeps five parent components and turns
 * a start and end date into a cached presenter provider. getPresenter returns that cached object.
 * orderDetailsBuilder hands every stored parent plus this instance to a new
 * HistoryOrderDetailsBuilder on each call.
 */
package app.wiring;

import app.camera.ServiceFactory;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.presenter.BasePresenter;
import orders.sync.HistoryOrdersInteractor;
import orders.sync.OrdersSession;
import org.joda.time.LocalDateTime;

/**
 * end is built once from the factory, both dates, the parent tracker and the handler's first
 * provider. getPresenter reads it on every call.
 */
public final class IntervalHolder implements HistoryOrdersInteractor {
    /**
     * Lets orderDetailsBuilder pass this instance as the child builder's last argument.
     */
    public final IntervalHolder self = this;
    public final AppComponent parent;
    public final AppComponent3 config;
    public final AppComponent2 store;
    public final ContextProvider handler;
    public final RenderHolder context;
    public final dagger.internal.Provider end;
    public final dagger.internal.Factory start;

    public IntervalHolder(AppComponent parent, AppComponent3 config, AppComponent2 store, ContextProvider handler, RenderHolder context, ChooseAddressRouterFactory factory, LocalDateTime start, LocalDateTime end) {
        this.parent = parent;
        this.config = config;
        this.store = store;
        this.handler = handler;
        this.context = context;
        // Kept as a field while the end date's factory stays local, so only the start date's
        // factory remains reachable through this instance after construction.
        this.start = dagger.internal.InstanceFactory.create(start);
        dagger.internal.Factory e = dagger.internal.InstanceFactory.create(end);
        // Both providers are read from the parents once, here, so replacing parent.tracker or
        // handler.firstProvider afterwards does not affect the cached node.
        dagger.internal.Provider tracker = parent.tracker;
        dagger.internal.Provider contextProvider = handler.firstProvider;
        this.end = dagger.internal.DoubleCheck.provider(new ServiceFactory(factory, this.start, e, tracker, contextProvider));
    }

    @Override
    public final HistoryOrderDetailsBuilder orderDetailsBuilder() {
        // Each call builds a new HistoryOrderDetailsBuilder. The locals only reorder the fields
        // into the constructor's parent, config, store, handler, context, self order.
        ContextProvider a = handler;
        RenderHolder b = context;
        AppComponent c = parent;
        AppComponent3 d = config;
        AppComponent2 e = store;
        IntervalHolder f = self;
        return new HistoryOrderDetailsBuilder(c, d, e, a, b, f);
    }

    @Override
    public final BasePresenter getPresenter() {
        // Throws ClassCastException if the cached object is not an OrdersSession.
        return (OrdersSession) end.get();
    }
}
