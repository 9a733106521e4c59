/*
 * Keeps a LinearLayout and a FrameLayout. getRoot returns the LinearLayout, named header, while
 * the FrameLayout is reached only through body.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearFrameBinding implements ViewBinding {
    public final LinearLayout header;
    public final FrameLayout body;

    public LinearFrameBinding(LinearLayout header, FrameLayout body) {
        this.header = header;
        this.body = body;
    }

    @Override
    public final View getRoot() {
        return this.header;
    }
}
