/*
 * Holds the views of a layout with a RecyclerView: a LinearLayoutCompat root, a FrameLayout
 * container, a progress bar, the list and a text view, all passed in ready-made.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textView;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Arguments map to fields in order. The first, the LinearLayoutCompat, becomes the root that
     * getRoot returns.
     */
    public RecyclerListBinding(LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        this.root = linearLayoutCompat;
        this.container = frameLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
