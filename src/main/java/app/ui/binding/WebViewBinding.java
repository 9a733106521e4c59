/*
 * Pairs a ConstraintLayout root with the WebView it contains, so callers reach the WebView
 * directly through web while getRoot supplies the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final WebView web;

    public WebViewBinding(ConstraintLayout root, WebView web) {
        this.root = root;
        this.web = web;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
