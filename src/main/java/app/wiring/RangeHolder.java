package app.wiring;

import app.camera.ServiceFactory;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.chooseaddress.router.ItemSingleChoiceBinding;
import app.network.payment.BasePresenter;
import orders.sync.HistoryOrdersInteractor;
import orders.sync.OrdersSession;
import org.joda.time.LocalDateTime;

/**
 * Same shape as IntervalHolder, but the dispatcher provider comes from the view component rather
 * than from the handler.
 */
public final class RangeHolder implements HistoryOrdersInteractor {
    public final RangeHolder self = this;
    public final AppGraph parent;
    public final Scope config;
    public final Context2 registry;
    public final ComponentBuilder2 handler;
    public final ViewComponent context;
    public final BindingHolder store;
    public final j0.c_2 start;
    public final j0.d end;

    public RangeHolder(AppGraph parent, Scope config, Context2 registry, ComponentBuilder2 handler, ViewComponent context, BindingHolder store, ChooseAddressRouterFactory factory, LocalDateTime start, LocalDateTime end) {
        this.parent = parent;
        this.config = config;
        this.registry = registry;
        this.handler = handler;
        this.context = context;
        this.store = store;
        this.start = j0.c_2.a(start);
        j0.c_2 e = j0.c_2.a(end);
        j0.d tracker = parent.tracker;
        // Taken from context, not from handler. Swapping the source changes which provider the
        // session factory receives.
        j0.d contextProvider = context.dispatcherProvider;
        // Built once per holder from the factory, both dates and the parent tracker. resolveValue
        // reads this same node on every call.
        this.end = j0.a_2.a(new ServiceFactory(factory, this.start, e, tracker, contextProvider));
    }

    @Override
    public final ItemSingleChoiceBinding createState() {
        ViewComponent a = context;
        BindingHolder b = store;
        AppGraph c = parent;
        Scope d = config;
        Context2 e = registry;
        ComponentBuilder2 f = handler;
        RangeHolder g = self;
        // The argument order is parent, config, registry, handler, context, store, self, which
        // differs from the field order.
        return new ItemSingleChoiceBinding(c, d, e, f, a, b, g);
    }

    @Override
    public final BasePresenter resolveValue() {
        return (OrdersSession) end.get();
    }
}
