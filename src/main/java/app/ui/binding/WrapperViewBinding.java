/*
 * Wraps any View as a view binding tagged with an int kind; getRoot returns the wrapped view for
 * every kind, so the tag does not change the result.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class WrapperViewBinding implements ViewBinding {

    public final int kind;
    public final View root;

    public WrapperViewBinding(View root, int kind) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0: {
                return root;
            }
            default: {
                return root;
            }
        }
    }
}
