package app.orders;

import java.util.Arrays;

import app.map2.StandInfo;
import app.ui.binding.OrdersBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

/**
 * Toolbar shows the default title when there is no stand, or the stand name and queue otherwise.
 */
public final class ToolbarTitleHandler extends s0.i implements z0.e {
    public Object event;
    public final OrdersView view;

    public ToolbarTitleHandler(OrdersView ordersView, q0.e continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        ToolbarTitleHandler toolbarTitleHandler = new ToolbarTitleHandler(this.view, continuation);
        toolbarTitleHandler.event = value;
        return toolbarTitleHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ToolbarTitleHandler handler = (ToolbarTitleHandler) create((StandInfo) value, (q0.e) continuation);
        m0.q_2 unit = m0.q_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        StandInfo standInfo = (StandInfo) this.event;
        int layoutVersion = OrdersView.LAYOUT_VERSION;
        OrdersBinding binding = (OrdersBinding) this.view.binding;
        // Null means no stand; the stand layout is set to GONE (8).
        if (standInfo == null) {
            binding.toolbar.setTitleRes(R.string.view_orders_toolbar_title);
            binding.standLayout.setVisibility(8);
        } else {
            binding.toolbar.setTitleText("");
            binding.standLayout.setVisibility(0);
            // Example: a stand named "North" becomes "North | ", followed by the queue text.
            String text = String.format("%s | ", Arrays.copyOf(new Object[]{standInfo.name}, 1));
            binding.standName.setText(text);
            binding.standQueue.setText(standInfo.queue);
        }
        return m0.q_2.a;
    }
}
