/*
 * Decides what the presenter's pendingPayment flow holds: the radar filter's enabled flag, or
 * null. The flag is published only when remote config allows at least one filter kind and the
 * driver repository has no address. The scope passed to invoke is ignored, and each run writes the
 * flow exactly once before returning Unit.
 */
package app.orders;

import app.config.RemoteConfig;

public final class FilterConfigHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrdersPresenter interactor;

    public FilterConfigHandler(OrdersPresenter ordersInteractor, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.interactor = ordersInteractor;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new FilterConfigHandler(this.interactor, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        FilterConfigHandler handler = (FilterConfigHandler) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean filtersAllowed;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        OrdersPresenter ordersInteractor = this.interactor;
        RemoteConfig remoteConfig = ordersInteractor.resources;
        // Any one of the three flags is enough; once an earlier key reads true, the later keys are
        // not read.
        if (remoteConfig.getBoolean("config.name.allow_filter_by_cost") || remoteConfig.getBoolean("config.name.allow_filter_by_distance") || remoteConfig.getBoolean("config.name.allow_filter_by_payment_type")) {
            filtersAllowed = true;
        } else {
            filtersAllowed = false;
        }
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlinx.coroutines.flow.MutableStateFlow pendingPayment = ordersInteractor.pendingPayment;
        if (filtersAllowed) {
            // Both conditions must hold; with filters allowed but an address present, control
            // falls through to the null write below.
            if (ordersInteractor.driverRepository.address == null) {
                // The Boolean from the radar settings is published unchanged.
                Boolean bool = ordersInteractor.settings.getRadarSettings().isFilterEnabled();
                pendingPayment.setValue(bool);
                return unit;
            }
        }
        // Filters off or a return trip address set: a null value is published (indicator hidden).
        pendingPayment.setValue(null);
        return unit;
    }
}
