/*
 * Runnable shared by two sheet behaviors and switched on kind: kind 0 hands the view and target
 * state to a bottom sheet behavior, while any other kind drives a top sheet's drag helper until
 * settling ends and then sets the target state. The behavior field must match the kind, because
 * each branch casts it to its own type.
 */
package app.sheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import ru.aldera.hivetaxidriverapp.common.bottomsheet.CustomBottomSheetBehavior;
import ru.aldera.hivetaxidriverapp.common.topsheet.TopSheetBehavior;

public final class SheetSettleTask implements Runnable {

    /**
     * The constructor takes the target state third and kind fourth, so swapping them silently
     * selects the wrong branch.
     */
    public final int                        kind;
    public final CoordinatorLayout.Behavior behavior;
    public final View                       sheet;
    public final int                        targetState;

    public SheetSettleTask(CoordinatorLayout.Behavior topbehavior, View view, int t, int kind) {
        this.kind = kind;
        this.behavior = topbehavior;
        this.sheet = view;
        this.targetState = t;
    }

    @Override
    public void run() {
        // kind 0 settles a bottom sheet, any other kind drives a top sheet's settling animation
        switch (kind) {
            case 0: {
                CustomBottomSheetBehavior bottomSheetBehavior = (CustomBottomSheetBehavior) behavior;
                bottomSheetBehavior.settleToState(sheet, targetState);
                return;
            }
            default: {
                TopSheetBehavior topSheetBehavior = (TopSheetBehavior) behavior;
                ViewDragHelper viewDragHelper = topSheetBehavior.dragHelper;
                // While motion remains, the same task reposts itself each animation frame; a null
                // helper or finished settling sets the state immediately.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    ViewCompat.postOnAnimation(sheet, this);
                } else {
                    topSheetBehavior.setState(targetState);
                }
                return;
            }
        }
    }
}
