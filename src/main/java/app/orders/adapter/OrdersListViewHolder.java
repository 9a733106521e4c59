/*
 * Wraps an OrdersListView as one RecyclerView row and keeps it typed in ordersList, so callers
 * need no cast from itemView.
 */
package app.orders.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ru.aldera.hivetaxidriverapp.ribs.orders.view.OrdersListView;

public final class OrdersListViewHolder extends RecyclerView.ViewHolder {
    public final OrdersListView ordersList;

    public OrdersListViewHolder(OrdersListView ordersListView) {
        super(ordersListView);
        this.ordersList = ordersListView;
    }
}
