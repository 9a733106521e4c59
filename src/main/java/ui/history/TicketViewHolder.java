/*
 * Holds a ticket row's view binding, made by bind from the row view, along with the owning
 * adapter.
 */
package ui.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemPrinonoClientTicketBinding;

public final class TicketViewHolder extends RecyclerView.ViewHolder {
    public final HistoryListAdapter owner;
    public final ItemPrinonoClientTicketBinding binding;

    public TicketViewHolder(HistoryListAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        this.binding = ItemPrinonoClientTicketBinding.bind(view);
    }
}
