/*
 * Stores a single FrameLayout, given at construction, and hands it back from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameWrapperBinding implements ViewBinding {
    public final FrameLayout root;

    public FrameWrapperBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
