/*
 * Routes debounced clicks of the bound view to QiwiSuccessView.onFinishClick.
 */
package viewlisteners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.qiwisuccess.QiwiSuccessView;

/**
 * The debounced click listener of QiwiSuccessView's Butterknife binding (variant 3): the finish
 * button.
 */
public final class ViewClickListener extends DebouncingOnClickListener {
    public final int variant;
    public final QiwiSuccessView target;

    /**
     * Stores the view and the variant number as given.
     */
    public ViewClickListener(QiwiSuccessView target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        // Runs only for clicks that DebouncingOnClickListener lets through, and ignores which view
        // was clicked.
        target.onFinishClick();
    }
}
