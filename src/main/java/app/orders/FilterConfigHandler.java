package app.orders;

import app.config.RemoteConfig;

/**
 * Publishes the filter setting only when any filter is allowed and no filter is set.
 */
public final class FilterConfigHandler extends s0.i implements z0.e {
    public final OrdersInteractor interactor;

    public FilterConfigHandler(OrdersInteractor ordersInteractor, q0.e continuation) {
        super(2, continuation);
        this.interactor = ordersInteractor;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        return new FilterConfigHandler(this.interactor, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        FilterConfigHandler handler = (FilterConfigHandler) create((k1.z_2) value, (q0.e) continuation);
        m0.q_2 unit = m0.q_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean filtersAllowed;
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        OrdersInteractor ordersInteractor = this.interactor;
        RemoteConfig remoteConfig = ordersInteractor.resources;
        // Any one of the three flags turns filters on.
        if (remoteConfig.getBoolean("config.name.allow_filter_by_cost") || remoteConfig.getBoolean("config.name.allow_filter_by_distance") || remoteConfig.getBoolean("config.name.allow_filter_by_payment_type")) {
            filtersAllowed = true;
        } else {
            filtersAllowed = false;
        }
        m0.q_2 unit = m0.q_2.a;
        n1.l1_2 pendingPayment = ordersInteractor.pendingPayment;
        if (filtersAllowed) {
            if (ordersInteractor.driverRepository.filter == null) {
                Boolean bool = ordersInteractor.settings.getFilterSettings().value;
                pendingPayment.j(null, bool);
                return unit;
            }
        }
        // Filters off or already set: a null value is published.
        pendingPayment.i(null);
        return unit;
    }
}
