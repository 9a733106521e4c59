package app.ui.address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardTicketBinding;

/**
 * Binds the card layout once per holder, so each rebind reuses the same binding.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final CardTicketBinding binding;

    public ItemHolder(View itemView) {
        super(itemView);
        this.binding = CardTicketBinding.bindPrinonoClientTicket(itemView);
    }
}
