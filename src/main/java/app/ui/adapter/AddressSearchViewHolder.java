/*
 * Binds one address search row. The constructor finds the address text, the city text and a third
 * child view, and keeps the two text views. It throws when any of the three is missing.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class AddressSearchViewHolder extends RecyclerView.ViewHolder {

    public final TextView addressView;
    public final TextView cityView;

    public AddressSearchViewHolder(View view) {
        super(view);
        // missingId is set before each lookup, so the exception names the first view that was not
        // found; a missing city view reports the city ID's resource name.
        int missingId = R.id.tv_item_edit_address_map_search_address;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_edit_address_map_search_address);
        if (textView != null) {
            missingId = R.id.tv_item_edit_address_map_search_city;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_edit_address_map_search_city);
            if (textView2 != null) {
                missingId = R.id.view;
                // This view is only checked for presence and is not kept.
                if (ViewBindings.findChildViewById(view, R.id.view) != null) {
                    // The item root is expected to be a ConstraintLayout.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    this.addressView = textView;
                    this.cityView = textView2;
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
