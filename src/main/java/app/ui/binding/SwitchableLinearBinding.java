/*
 * Wraps a LinearLayout root with a variant number. getRoot has cases 0 to 4 and a default, and
 * every one returns the same root, so callers get one view whatever the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchableLinearBinding implements ViewBinding {
    public final LinearLayout root;
    public final int variant;

    public SwitchableLinearBinding(LinearLayout root, int i) {
        this.variant = i;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            case 2:
                return this.root;
            case 3:
                return this.root;
            case 4:
                return this.root;
            default:
                return this.root;
        }
    }
}
