/*
 * Drives the orders screen's status view from each GpsNetworkStatus value emitted to it. create
 * stores the value in the event field of a new instance, and invokeSuspend reads it back and
 * branches on its ordinal. Ordinals 0 to 3 each reset the status view first, so a banner shown for
 * an earlier value never stays under a new one.
 */
package app.orders;

import app.map2.GpsNetworkStatus;
import app.ui.binding.OrdersBinding;

import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

public final class ConnectionStatusHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final OrdersView view;

    public ConnectionStatusHandler(OrdersView ordersView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ConnectionStatusHandler connectionStatusHandler = new ConnectionStatusHandler(this.view, continuation);
        connectionStatusHandler.event = value;
        return connectionStatusHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ConnectionStatusHandler handler = (ConnectionStatusHandler) create((GpsNetworkStatus) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The value must be non-null, since ordinal() is called on it below.
        GpsNetworkStatus gpsNetworkStatus = (GpsNetworkStatus) this.event;
        int layoutVersion = OrdersView.LAYOUT_VERSION;
        OrdersBinding binding = (OrdersBinding) this.view.binding;
        int ordinal = gpsNetworkStatus.ordinal();
        // Ordinals 0 and 2 only reset the view; 1 shows it with argument 0, 3 with argument 1, and
        // any ordinal above 3 leaves the view untouched.
        if (ordinal != 0) {
            if (ordinal == 1) {
                binding.statusView.reset();
                binding.statusView.show((byte) 0);
            } else if (ordinal != 2) {
                if (ordinal == 3) {
                    binding.statusView.reset();
                    binding.statusView.show((byte) 1);
                }
            } else {
                binding.statusView.reset();
            }
        } else {
            binding.statusView.reset();
        }
        return kotlin.Unit.INSTANCE;
    }
}
