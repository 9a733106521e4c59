/*
 * Drives a RecyclerView that lists the route's addresses followed by one button row. Each position
 * maps to one of three view types. Type -1 is a read-only first address, used when
 * showsFirstAddress is false. Type 0 is an editable address with a drag handle and a remove
 * button, and type 1 is the trailing button. onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. An address with no formatted text falls back to
 * getStringAddressSearch.
 */
package ui.addresslist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.camera.ViewClickListener;
import app.ui.ActionClickListener;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListView;

public final class EditAddressAdapter extends RecyclerView.Adapter {
    /**
     * Rows are cast to WS_Address on bind, so the list must hold only that type.
     */
    public List items = new ArrayList();
    public final EditAddressListView view;
    /**
     * When false, position 0 is shown read-only, without drag or remove controls.
     */
    public final boolean showsFirstAddress;

    public EditAddressAdapter(EditAddressListView view, boolean showsFirstAddress) {
        this.view = view;
        this.showsFirstAddress = showsFirstAddress;
    }

    // One extra row for the trailing button.
    @Override
    public final int getItemCount() {
        return this.items.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // With three items and showsFirstAddress false, positions map 0 to -1, 1 and 2 to 0, and 3
        // to 1; with it true, position 0 is type 0 too.
        if (position == 0 && !this.showsFirstAddress) {
            return -1;
        }
        return position == this.items.size() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (this.items.size() == 0) {
            return;
        }
        String string;
        if (position < this.items.size()) {
            WS_Address address = (WS_Address) this.items.get(position);
            // This test mirrors getItemViewType; the holder cast below depends on the type chosen
            // there.
            if (position != 0 || this.showsFirstAddress) {
                final EditableAddressViewHolder editableAddressViewHolder = (EditableAddressViewHolder) viewHolder;
                // Fresh listeners are made on every bind and replace any left on a recycled holder
                // by an earlier bind.
                final DragTouchListener dragTouchListener = new DragTouchListener(this, editableAddressViewHolder);
                final ActionClickListener actionClickListener = new ActionClickListener(16, this, viewHolder);
                editableAddressViewHolder.getClass();
                String str = address.formatted;
                if (str == null) {
                    str = address.getStringAddressSearch();
                }
                editableAddressViewHolder.nameView.setText(str);
                editableAddressViewHolder.dragHandle.setOnTouchListener(dragTouchListener);
                editableAddressViewHolder.removeButton.setOnClickListener(actionClickListener);
                return;
            }
            string = address.formatted;
            if (string == null) {
                string = address.getStringAddressSearch();
            }
            ((FirstAddressViewHolder) viewHolder).nameView.setText(string);
            return;
        }
        ((ButtonViewHolder) viewHolder).itemView.setOnClickListener(new ViewClickListener(this, 6));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type other than -1 and 1 gets the editable layout.
        if (viewType == -1) {
            return new FirstAddressViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_edit_address_first, viewGroup, false));
        } else if (viewType != 1) {
            return new EditableAddressViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_edit_address_editable, viewGroup, false));
        } else {
            return new ButtonViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_edit_address_button, viewGroup, false));
        }
    }
}
