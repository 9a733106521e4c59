/*
 * Holds a FrameLayout root and an AppCompatImageView inside it, giving callers typed access to the
 * image while getRoot hands back the frame for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatImageView image;

    public FrameImageBinding(FrameLayout root, AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
