/*
 * RecyclerView view holder that binds the item view once when it is built and keeps the generated
 * binding so its views can be reached without further lookups.
 */
package app.address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemOrderAddressBinding;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    public final ItemOrderAddressBinding binding;

    public PhotoViewHolder(View view) {
        super(view);
        this.binding = ItemOrderAddressBinding.bind(view);
    }
}
