/*
 * Holds the read-only first-address row and looks up its name TextView once, at construction, for
 * the adapter to fill on bind.
 */
package ui.addresslist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class FirstAddressViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public FirstAddressViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.tv_edit_address_first_address_name);
    }
}
