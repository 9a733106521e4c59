/*
 * View holder that binds the order-address item layout once, at construction, so adapters reach
 * its child views through the binding field instead of repeated lookups.
 */
package app.driver2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemOrderAddressBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemOrderAddressBinding binding;

    public BindingViewHolder(View view) {
        super(view);
        binding = ItemOrderAddressBinding.bind(view);
    }
}
