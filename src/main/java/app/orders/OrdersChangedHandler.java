/*
 * Applies one changed order, given as an IndexedOrderItem with page, position and item, to the
 * orders screen. It refreshes the row in that page's adapter, asks the pager adapter to update the
 * page, and for page 0 also redraws the order's map marker and may show the sort button. If no
 * adapter exists for the page, nothing at all happens.
 */
package app.orders;

import app.map2.IndexedOrderItem;
import app.map2.OrderItem2;
import app.orders.adapter.OrderItemsAdapter;
import app.orders.adapter.OrdersListAdapter;
import app.ui.binding.OrdersBinding;

import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

public final class OrdersChangedHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final OrdersView view;

    public OrdersChangedHandler(OrdersView ordersView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        OrdersChangedHandler ordersChangedHandler = new OrdersChangedHandler(this.view, continuation);
        ordersChangedHandler.event = value;
        return ordersChangedHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        OrdersChangedHandler handler = (OrdersChangedHandler) create((IndexedOrderItem) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        IndexedOrderItem indexedOrderItem = (IndexedOrderItem) this.event;
        int layoutVersion = OrdersView.LAYOUT_VERSION;
        OrdersView ordersView = this.view;
        int page = indexedOrderItem.page;
        OrdersListAdapter pagerAdapter = ordersView.pagerAdapter;
        // getOrNull yields null for a page index outside itemAdapters, which ends the run.
        OrderItemsAdapter orderItemsAdapter = (OrderItemsAdapter) kotlin.collections.CollectionsKt.getOrNull(pagerAdapter.itemAdapters, page);
        if (orderItemsAdapter != null) {
            int position = indexedOrderItem.position;
            // Positions 0 through getItemCount() inclusive pass; a position outside that range
            // skips only the row refresh, and the page update below still runs.
            if (position >= 0 && orderItemsAdapter.getItemCount() >= position) {
                orderItemsAdapter.notifyItemChanged(position);
            }
            int itemPage = indexedOrderItem.page;
            pagerAdapter.updatePage(itemPage);
            // In this handler only page 0 has map markers and the sort button.
            if (itemPage == 0) {
                OrderItem2 orderItem = indexedOrderItem.item;
                long orderId = orderItem.getOrderId();
                CommonMapView commonMapView = ordersView.mapView;
                // Map may not exist yet; the marker removal is then skipped, but addMapMarker
                // still runs.
                if (commonMapView != null) {
                    // The old marker for this order id goes first, then addMapMarker draws one
                    // from the changed item.
                    commonMapView.removeOrderMarker(orderId);
                }
                ordersView.addMapMarker(orderItem);
                OrdersBinding binding = (OrdersBinding) ordersView.binding;
                // The button shows only while the pager is on page 0 and the map container's
                // visibility is not VISIBLE (value 0).
                if (binding.viewPager.getCurrentItem() == 0 && binding.mapContainer.getVisibility() != 0) {
                    binding.sortFab.show();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
