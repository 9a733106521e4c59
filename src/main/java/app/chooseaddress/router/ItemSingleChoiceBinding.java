/*
 * A plain ViewBinding built from views that were already found. It keeps a row's root, its control
 * and its text view, and kind tells the row layouts apart.
 */
package app.chooseaddress.router;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a two-view list row: the control (radio button, switch or icon) and its text.
 * kind names the row: 3 option row (item_option), 4 single choice row (item_single_choice),
 * 5 support row.
 */
public final class ItemSingleChoiceBinding implements ViewBinding {
    public final ViewGroup root;
    public final View switchView;
    public final View textView;
    public final int kind;

    /**
     * Nothing is inflated or looked up here; the views are stored as passed, so they have to
     * belong to root.
     */
    public ItemSingleChoiceBinding(ViewGroup root, View switchView, View textView, int kind) {
        this.root = root;
        this.switchView = switchView;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        // Returns the ViewGroup given to the constructor, as ViewBinding requires.
        return root;
    }
}
