/*
 * Binds a layout consisting only of a FrameLayout root, which getRoot returns unchanged for the
 * caller to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {

    public final FrameLayout root;

    public FrameRootBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
