/*
 * Applies one removed order, given as an IndexedOrderItem, to the orders screen. It notifies the
 * page's adapter, removes the order's map marker, refreshes the page's tab count, and when the
 * page becomes empty shows the empty message in that page's list view and, for page 0, hides the
 * sort button. A page index with no adapter skips all of it.
 */
package app.orders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.map2.IndexedOrderItem;
import app.orders.adapter.OrderItemsAdapter;
import app.orders.adapter.OrdersListAdapter;
import app.ui.binding.OrdersBinding;

import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;
import ru.aldera.hivetaxidriverapp.ribs.orders.view.OrdersListView;

public final class OrdersRemovedHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final OrdersView view;

    public OrdersRemovedHandler(OrdersView ordersView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        OrdersRemovedHandler ordersRemovedHandler = new OrdersRemovedHandler(this.view, continuation);
        ordersRemovedHandler.event = value;
        return ordersRemovedHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        OrdersRemovedHandler handler = (OrdersRemovedHandler) create((IndexedOrderItem) value, (kotlin.coroutines.Continuation) continuation);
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
        OrderItemsAdapter orderItemsAdapter = (OrderItemsAdapter) kotlin.collections.CollectionsKt.getOrNull(pagerAdapter.itemAdapters, page);
        if (orderItemsAdapter != null) {
            int position = indexedOrderItem.position;
            // Valid positions run from 0 to getItemCount() inclusive; outside that range only the
            // notify is skipped and the steps below still run.
            if (position >= 0 && orderItemsAdapter.getItemCount() >= position) {
                orderItemsAdapter.notifyItemRemoved(position);
            }
            // The marker is removed whatever the page, not just on page 0, and only when the map
            // view exists.
            long orderId = indexedOrderItem.item.getOrderId();
            CommonMapView commonMapView = ordersView.mapView;
            if (commonMapView != null) {
                commonMapView.removeOrderMarker(orderId);
            }
            int itemCount = orderItemsAdapter.getItemCount();
            int itemPage = indexedOrderItem.page;
            ordersView.setTabCount(itemPage, itemCount);
            // The empty-state steps run only when the adapter reports 0 items; any other count
            // ends the run after the tab update.
            if (orderItemsAdapter.getItemCount() == 0) {
                // the page's list view is a child of the pager's own RecyclerView
                RecyclerView pagerRecyclerView = pagerAdapter.pagerRecyclerView;
                // With no pager RecyclerView, no layout manager or no laid-out view for the page,
                // no empty message is shown; the sort button rule below still applies.
                if (pagerRecyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = pagerRecyclerView.getLayoutManager();
                    View childAt;
                    if (layoutManager != null) {
                        // Child is looked up by its adapter position, which is the page index.
                        childAt = layoutManager.findViewByPosition(itemPage);
                    } else {
                        childAt = null;
                    }
                    // The instanceof test also rejects null, which findViewByPosition returns when
                    // the page has no view; the first entry of emptyStates is passed for every
                    // page, with the page index alongside.
                    if (childAt instanceof OrdersListView) {
                        ((OrdersListView) childAt).showEmptyMessage(itemPage, pagerAdapter.emptyStates[0]);
                    }
                }
                // The sort button is hidden only for page 0, the one page where the other handlers
                // show it.
                if (itemPage == 0) {
                    ((OrdersBinding) ordersView.binding).sortFab.hide();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
