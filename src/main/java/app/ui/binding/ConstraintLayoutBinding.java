/*
 * Wraps a ConstraintLayout root with a variant number. Cases 0 to 3 of getRoot and its default all
 * return that same root, so the number does not change the result.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final int variant;

    public ConstraintLayoutBinding(ConstraintLayout root, int i) {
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
            default:
                return this.root;
        }
    }
}
