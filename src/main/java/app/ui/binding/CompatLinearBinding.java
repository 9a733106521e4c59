/*
 * Wraps a LinearLayoutCompat as a view binding. The variant number is kept, but getRoot returns
 * the same root in every case.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class CompatLinearBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final int variant;

    public CompatLinearBinding(LinearLayoutCompat root, int i) {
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
            default:
                return this.root;
        }
    }
}
