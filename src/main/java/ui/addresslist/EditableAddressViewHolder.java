/*
 * Holds one editable address row. Its name text, drag handle and remove control are looked up once
 * at construction so each bind reuses them. findViewById returns null for an id absent from the
 * inflated layout.
 */
package ui.addresslist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class EditableAddressViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final View dragHandle;
    public final View removeButton;

    public EditableAddressViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.tv_item_edit_address_editable_name);
        this.dragHandle = view.findViewById(R.id.view_item_edit_address_editable_drag);
        this.removeButton = view.findViewById(R.id.view_item_edit_address_editable_remove);
    }
}
