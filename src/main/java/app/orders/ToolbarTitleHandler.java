/*
 * Switches the orders toolbar between its plain title and a stand summary, depending on the
 * emitted StandInfo. A null value restores the title resource and hides the stand layout; a
 * non-null value clears the title, shows the layout and fills in its total and queue texts. Each
 * emission overwrites whatever the previous one set.
 */
package app.orders;

import java.util.Arrays;

import app.map2.StandInfo;
import app.ui.binding.OrdersBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

public final class ToolbarTitleHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final OrdersView view;

    public ToolbarTitleHandler(OrdersView ordersView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ToolbarTitleHandler toolbarTitleHandler = new ToolbarTitleHandler(this.view, continuation);
        toolbarTitleHandler.event = value;
        return toolbarTitleHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ToolbarTitleHandler handler = (ToolbarTitleHandler) create((StandInfo) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        StandInfo standInfo = (StandInfo) this.event;
        int layoutVersion = OrdersView.LAYOUT_VERSION;
        OrdersBinding binding = (OrdersBinding) this.view.binding;
        // Visibility values are Android's: 8 is GONE, so the layout takes no space, and 0 is
        // VISIBLE.
        if (standInfo == null) {
            binding.toolbar.setTitleRes(R.string.view_orders_toolbar_title);
            binding.standPlacementLayout.setVisibility(8);
        } else {
            // An empty title leaves the toolbar without title text while the stand texts are on
            // screen.
            binding.toolbar.setTitle("");
            binding.standPlacementLayout.setVisibility(0);
            // Example: a total of "5" becomes "5 | ", followed by the queue text.
            String text = String.format("%s | ", Arrays.copyOf(new Object[]{standInfo.getTotal()}, 1));
            binding.standTotal.setText(text);
            // The queue text is set exactly as StandInfo returns it, with no formatting.
            binding.standQueue.setText(standInfo.getQueue());
        }
        return kotlin.Unit.INSTANCE;
    }
}
