/*
 * Wraps a FrameLayout root with a variant number. Case 0 and the default branch of getRoot both
 * return the same root, so the variant does not change it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final int variant;

    public FrameLayoutBinding(FrameLayout root, int i) {
        this.variant = i;
        this.root = root;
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
