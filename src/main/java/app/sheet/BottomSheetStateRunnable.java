/*
 * Runnable that keeps a bottom sheet's drag helper settling frame by frame and, once settling ends
 * or no helper exists, sets the behavior to the stored target state.
 */
package app.sheet;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import ru.aldera.hivetaxidriverapp.common.bottomsheet.CustomBottomSheetBehavior;

public final class BottomSheetStateRunnable implements Runnable {
    public final CustomBottomSheetBehavior behavior;
    public       int                       targetState;
    public       boolean                   settling;
    public final View                      mView;

    public BottomSheetStateRunnable(CustomBottomSheetBehavior bottomSheetBehavior, View view, int state) {
        this.behavior = bottomSheetBehavior;
        this.mView = view;
        this.targetState = state;
    }

    @Override
    public void run() {
        CustomBottomSheetBehavior bottomSheetBehavior = behavior;
        ViewDragHelper viewDragHelper = bottomSheetBehavior.viewDragHelper;
        // While continueSettling reports more motion the runnable reposts itself on the next
        // animation frame; a null helper or finished settling applies targetState at once.
        if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
            bottomSheetBehavior.setStateInternal(targetState);
        } else {
            ViewCompat.postOnAnimation(mView, this);
        }
        // settling is cleared on every run, including runs that reposted themselves.
        settling = false;
    }
}
