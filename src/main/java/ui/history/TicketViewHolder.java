package ui.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardTicketBinding;

public final class TicketViewHolder extends RecyclerView.ViewHolder {
    public final HistoryListAdapter owner;
    public final CardTicketBinding binding;

    public TicketViewHolder(HistoryListAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        // The card binding is resolved once per holder here, not on each bind.
        this.binding = CardTicketBinding.bindPrinonoClientTicket(view);
    }
}
