/*
 * Holds one order-history row: the constructor checks that the arrow image exists, finds the
 * address, cost and date text views, and wraps those three with the ConstraintLayout root in an
 * ItemHistoryBinding, keeping the adapter as listener.
 */
package history;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import http.ItemHistoryBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final ItemHistoryBinding binding;
    public final OrderHistoryAdapter listener;

    public HistoryViewHolder(OrderHistoryAdapter l, View view) {
        super(view);
        this.listener = l;
        int id = R.id.iv_item_history_order_arrow;
        // The arrow is only checked for presence and never stored; id is set before each lookup so
        // the exception names the first missing view, so finding the arrow and the address but no
        // cost view reports tv_item_history_order_cost.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_item_history_order_arrow) != null) {
            id = R.id.tv_item_history_order_address;
            AppCompatTextView addressView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                    R.id.tv_item_history_order_address);
            if (addressView != null) {
                id = R.id.tv_item_history_order_cost;
                AppCompatTextView costView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                        R.id.tv_item_history_order_cost);
                if (costView != null) {
                    id = R.id.tv_item_history_order_date;
                    AppCompatTextView dateView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                            R.id.tv_item_history_order_date);
                    if (dateView != null) {
                        // The root is cast only after all four views are found, so a root of
                        // another type throws ClassCastException here.
                        this.binding = new ItemHistoryBinding((ConstraintLayout) view, addressView, costView, dateView, 1);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
