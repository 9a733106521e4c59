/*
 * Binds a view hierarchy whose root and one inner view are both LinearLayouts; getRoot returns the
 * outer one, and the second is exposed for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DualLinearLayoutBinding implements ViewBinding {

    public final LinearLayout root;
    public final LinearLayout second;

    public DualLinearLayoutBinding(LinearLayout root, LinearLayout second) {
        this.root = root;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
