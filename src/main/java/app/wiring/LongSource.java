package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.network.payment.BasePresenter;
import ride.orders.OrderInfoComponent;
import ride.orders.OrderInfoInteractor;
import ride.orders.OrderServiceFactory;

/**
 * Wraps value with the parent's cache, dataService, tracker and hiveBus. OrderServiceFactory
 * always gets 0 as its last argument here.
 */
public final class LongSource implements OrderInfoComponent {
    public final LongSource self = this;
    public final AppGraph parent;
    public final Dependencies config;
    public final j0.d value;

    public LongSource(AppGraph parent, Dependencies config, ChooseAddressRouterFactory factory, Long value) {
        this.parent = parent;
        this.config = config;
        j0.c_2 v = j0.c_2.a(value);
        j0.d inputs = parent.cache;
        j0.d data = parent.dataService;
        j0.d tracker = parent.tracker;
        j0.d h = parent.hiveBus;
        this.value = j0.a_2.a(new OrderServiceFactory(factory, v, inputs, data, tracker, h, 0));
    }

    @Override
    public final BasePresenter resolveValue() {
        return (OrderInfoInteractor) value.get();
    }

    @Override
    public final ButtonUi createModel() {
        // The kinds are fixed: ButtonUi 11 here, TimestampedFactory 8 in createOptions.
        return new ButtonUi(parent, config, self, 11);
    }

    @Override
    public final TimestampedFactory createOptions() {
        AppGraph a = parent;
        Dependencies b = config;
        LongSource c = self;
        return new TimestampedFactory(a, b, c, 8);
    }
}
