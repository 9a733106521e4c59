/*
 * Binds a FrameLayout that holds a SwitchButton and a title TextView. It finds both by resource ID
 * and fails with the ID of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class SwitchFrameBinding implements ViewBinding {
    public final FrameLayout root;
    public final SwitchButton switchButton;
    public final TextView title;

    /**
     * The statusTextView argument is stored as title.
     */
    public SwitchFrameBinding(FrameLayout root, SwitchButton switchButton, TextView statusTextView) {
        this.root = root;
        this.switchButton = switchButton;
        this.title = statusTextView;
    }

    /** Binds item_prinono_ticket_type.xml: a FrameLayout holding the switch and its title. */
    public static SwitchFrameBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so the error message names the view
        // that was not found.
        int id = R.id.sb_item_prinono_ticket_type;
        SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
        if (switchButton != null) {
            id = R.id.tv_item_prinono_ticket_type;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // The root is cast to FrameLayout only after both lookups have succeeded.
                return new SwitchFrameBinding((FrameLayout) rootView, switchButton, title);
            }
        }
        // Reached when either lookup returned null; the id is turned into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
