package app.orders;

import app.map2.GpsNetworkStatus;
import app.ui.binding.OrdersBinding;

import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

/**
 * Maps the combined GPS/network status to the status banner.
 */
public final class ConnectionStatusHandler extends s0.i implements z0.e {
    public Object event;
    public final OrdersView view;

    public ConnectionStatusHandler(OrdersView ordersView, q0.e continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        ConnectionStatusHandler connectionStatusHandler = new ConnectionStatusHandler(this.view, continuation);
        connectionStatusHandler.event = value;
        return connectionStatusHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ConnectionStatusHandler handler = (ConnectionStatusHandler) create((GpsNetworkStatus) value, (q0.e) continuation);
        m0.q_2 unit = m0.q_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        GpsNetworkStatus gpsNetworkStatus = (GpsNetworkStatus) this.event;
        int layoutVersion = OrdersView.LAYOUT_VERSION;
        OrdersBinding binding = (OrdersBinding) this.view.binding;
        // Every branch resets first; ordinals 1 and 3 then show banner 0 or 1; 0, 2 and any other
        // value leave it cleared.
        int ordinal = gpsNetworkStatus.ordinal();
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
        return m0.q_2.a;
    }
}
