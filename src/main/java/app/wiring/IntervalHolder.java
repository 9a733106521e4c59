package app.wiring;

import app.camera.ServiceFactory;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.chooseaddress.router.ItemSingleChoiceBinding;
import app.network.payment.BasePresenter;
import orders.sync.HistoryOrdersInteractor;
import orders.sync.OrdersSession;
import org.joda.time.LocalDateTime;

/**
 * end is built once from the factory, both dates, the parent tracker and the handler's first
 * provider. resolveValue reads it on every call.
 */
public final class IntervalHolder implements HistoryOrdersInteractor {
    public final IntervalHolder self = this;
    public final AppGraph parent;
    public final Dependencies config;
    public final AppComponent2 store;
    public final ContextProvider handler;
    public final RenderHolder context;
    public final j0.d end;
    public final j0.c_2 start;

    public IntervalHolder(AppGraph parent, Dependencies config, AppComponent2 store, ContextProvider handler, RenderHolder context, ChooseAddressRouterFactory factory, LocalDateTime start, LocalDateTime end) {
        this.parent = parent;
        this.config = config;
        this.store = store;
        this.handler = handler;
        this.context = context;
        // start is kept as a field and reused in the factory call. The end wrapper stays local.
        this.start = j0.c_2.a(start);
        j0.c_2 e = j0.c_2.a(end);
        j0.d tracker = parent.tracker;
        j0.d contextProvider = handler.firstProvider;
        this.end = j0.a_2.a(new ServiceFactory(factory, this.start, e, tracker, contextProvider));
    }

    @Override
    public final ItemSingleChoiceBinding createState() {
        ContextProvider a = handler;
        RenderHolder b = context;
        AppGraph c = parent;
        Dependencies d = config;
        AppComponent2 e = store;
        IntervalHolder f = self;
        // The argument order differs from the field order: parent, config and store come first,
        // then handler, context and self.
        return new ItemSingleChoiceBinding(c, d, e, a, b, f);
    }

    @Override
    public final BasePresenter resolveValue() {
        return (OrdersSession) end.get();
    }
}
