/*
 * Holds a LinearLayout root and two TextViews, primary and secondary, and keeps a variant number
 * that getRoot ignores: case 0 and the default both return the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final int variant;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;

    /**
     * The text views are not looked up here; the caller passes them in.
     */
    public TwoTextBinding(LinearLayout root, TextView primaryTextView, TextView secondaryTextView, int i) {
        this.variant = i;
        this.root = root;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
