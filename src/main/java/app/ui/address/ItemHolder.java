package app.ui.address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemOrderAddressBinding;

/**
 * Binds the order address row once per holder, so each rebind reuses the same binding.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ItemOrderAddressBinding binding;

    public ItemHolder(View itemView) {
        super(itemView);
        this.binding = ItemOrderAddressBinding.bind(itemView);
    }
}
