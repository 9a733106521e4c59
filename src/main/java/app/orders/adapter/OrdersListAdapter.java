/*
 * Gives the orders pager one page per OrderItemsAdapter in itemAdapters. Each page is built as an
 * OrdersListView; on bind, its inner list gets that page's adapter, or the empty message shows
 * when the page has no orders. The page count is itemAdapters.size(), so a page appears only after
 * its adapter is added and the change is notified. emptyStates is shared by reference, so a change
 * to emptyStates[0] shows on the next bind.
 */
package app.orders.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ribs.orders.view.OrdersListView;
import ui.size.UiCallback;

/**
 * The pages of the orders screen's pager: one OrdersListView per page, showing that page's
 * OrderItemsAdapter (0 active, 1 pending, 2 queued) or its empty message. emptyStates[0] tells
 * whether a driver plan is active, which selects the empty message.
 */
public final class OrdersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only element 0 is read, on every bind of an empty page.
     */
    public final Boolean[] emptyStates;
    public final UiCallback scrollCallback;
    /**
     * The index in this list is the page position.
     */
    public final ArrayList<OrderItemsAdapter> itemAdapters = new ArrayList<>();
    public RecyclerView pagerRecyclerView;

    public OrdersListAdapter(Boolean[] emptyStates, UiCallback scrollCallback) {
        this.emptyStates = emptyStates;
        this.scrollCallback = scrollCallback;
    }

    /** Rebinds one page, e.g. after its first order arrived, so the empty message goes. */
    public final void updatePage(int page) {
        notifyItemChanged(page);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.pagerRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.pagerRecyclerView = null;
    }

    @Override
    public int getItemCount() {
        return itemAdapters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrdersListView ordersListView = new OrdersListView(parent.getContext(), scrollCallback);
        // ViewPager2 requires its pages to fill the pager.
        ordersListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new OrdersListViewHolder(ordersListView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrdersListView ordersList = ((OrdersListViewHolder) viewHolder).ordersList;
        OrderItemsAdapter itemsAdapter = itemAdapters.get(position);
        // A recycled page view may still hold another page's adapter. Setting the same adapter
        // again would reset the inner list and rebind every card, so it is set only when it
        // differs.
        if (ordersList.getRecyclerView().getAdapter() != itemsAdapter) {
            ordersList.getRecyclerView().setAdapter(itemsAdapter);
        }
        // Emptiness is decided only at bind time: when a page goes from 0 orders to 1, updatePage
        // must be called for the message to go.
        if (itemsAdapter.getItemCount() == 0) {
            ordersList.showEmptyMessage(position, emptyStates[0]);
        } else {
            ordersList.getEmptyMessageView().setVisibility(View.GONE);
        }
    }
}
