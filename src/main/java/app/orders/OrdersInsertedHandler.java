/*
 * Applies one new order, given as an IndexedOrderItem, to the orders screen. The page's adapter is
 * told of the insertion, the page's tab shows the adapter's item count, the pager adapter updates
 * the page, and page 0 also gets a map marker and, under the visibility rule, the sort button. A
 * page index with no adapter makes the whole run a no-op.
 */
package app.orders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map2.IndexedOrderItem;
import app.orders.adapter.OrderItemsAdapter;
import app.orders.adapter.OrdersListAdapter;
import app.ui.binding.OrdersBinding;

import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

public final class OrdersInsertedHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final OrdersView view;

    public OrdersInsertedHandler(OrdersView ordersView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        OrdersInsertedHandler ordersInsertedHandler = new OrdersInsertedHandler(this.view, continuation);
        ordersInsertedHandler.event = value;
        return ordersInsertedHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        OrdersInsertedHandler handler = (OrdersInsertedHandler) create((IndexedOrderItem) value, (kotlin.coroutines.Continuation) continuation);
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
            // Positions from 0 to getItemCount() inclusive count as valid; an out-of-range
            // position skips the notify and the scroll but not the tab count, page update or
            // marker.
            if (position >= 0 && orderItemsAdapter.getItemCount() >= position) {
                orderItemsAdapter.notifyItemInserted(position);
                RecyclerView recyclerView = orderItemsAdapter.recyclerView;
                RecyclerView.LayoutManager layoutManager;
                // An adapter not attached to a RecyclerView gives a null layout manager, which
                // fails the instanceof test below and so skips the scroll.
                if (recyclerView != null) {
                    layoutManager = recyclerView.getLayoutManager();
                } else {
                    layoutManager = null;
                }
                // keep the new item visible when the list is scrolled to the top
                if (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
            // The tab count comes from the adapter itself, so it shows whatever list the adapter
            // holds at this moment.
            int itemCount = orderItemsAdapter.getItemCount();
            int itemPage = indexedOrderItem.page;
            ordersView.setTabCount(itemPage, itemCount);
            pagerAdapter.updatePage(itemPage);
            // Unlike OrdersChangedHandler, no marker is removed first; the item's marker is only
            // added.
            if (itemPage == 0) {
                ordersView.addMapMarker(indexedOrderItem.item);
                OrdersBinding binding = (OrdersBinding) ordersView.binding;
                // Same rule as on change: the pager is on page 0 and the map container is not
                // VISIBLE (0).
                if (binding.viewPager.getCurrentItem() == 0 && binding.mapContainer.getVisibility() != 0) {
                    binding.sortFab.show();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
