/*
 * Holds one history row's views, which the caller has already found and passes in. getRoot returns
 * the ConstraintLayout, and there is no inflate or bind here.
 */
package http;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_history_order (one order history row), as the view binding generator
 * writes it; the views are looked up by history.HistoryViewHolder.
 */
public final class ItemHistoryBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView addressView;
    public final AppCompatTextView costView;
    public final AppCompatTextView dateView;
    /**
     * This int is passed in with the views and only stored; nothing in this class reads it.
     */
    public final int kind;

    public ItemHistoryBinding(ConstraintLayout rootLayout, AppCompatTextView addressView,
                              AppCompatTextView costView, AppCompatTextView dateView, int kind) {
        this.rootLayout = rootLayout;
        this.addressView = addressView;
        this.costView = costView;
        this.dateView = dateView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
