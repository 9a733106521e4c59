/*
 * A RecyclerView row holder that binds two text views by id into a TwoTextBinding. The name view
 * is checked first, then the parent-name view. If either is absent, construction fails with an
 * exception naming that id's resource.
 */
package app.welronia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.TwoTextBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * Holds a two-text binding for one prinono address row.
 */
public final class PrinonoAddressViewHolder extends RecyclerView.ViewHolder {

    public final AddressesAdapter adapter;

    public final TwoTextBinding binding;

    public PrinonoAddressViewHolder(AddressesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // This holds the id currently being sought, so the exception message names the view that
        // was actually missing.
        int id = R.id.tv_prinono_address_name;
        TextView name = ViewBindings.findChildViewById(view, R.id.tv_prinono_address_name);
        if (name != null) {
            id = R.id.tv_prinono_address_parent_name;
            TextView parent_name = ViewBindings.findChildViewById(view, R.id.tv_prinono_address_parent_name);
            if (parent_name != null) {
                // The row's root view must be a LinearLayout, or this cast throws.
                this.binding = new TwoTextBinding((LinearLayout)view, name, parent_name, 0);
                return;
            }
        }
        // Reached if either lookup returns null; getResourceName turns the id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
