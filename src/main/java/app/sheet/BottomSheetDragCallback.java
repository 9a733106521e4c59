/*
 * Drag callback that lets a ViewDragHelper move a custom bottom sheet vertically and decides where
 * it settles. It reads the behavior's offsets, flags and references directly, and writes back only
 * through setStateInternal, dispatchOnSlide and startSettling. Capture is refused while a drag is
 * already under way or while a scrolling child is being touched. On release the sheet settles
 * either at the expanded position or, when hiding is allowed and warranted, at the parent height.
 */
package app.sheet;

import android.view.View;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.Reference;

import ru.aldera.hivetaxidriverapp.common.bottomsheet.CustomBottomSheetBehavior;

public final class BottomSheetDragCallback extends ViewDragHelper.Callback {

    public final CustomBottomSheetBehavior behavior;

    public BottomSheetDragCallback(CustomBottomSheetBehavior b) {
        super();
        this.behavior = b;
    }

    @Override
    public int clampViewPositionVertical(View view, int top, int dy) {
        // The allowed range runs from the expanded offset down to the parent height when hideable,
        // otherwise down to the collapsed offset; e.g. expanded 100, collapsed 600, not hideable,
        // top 700 is clamped to 600.
        return MathUtils.clamp(top, behavior.getExpandedOffset(), behavior.hideable ? behavior.parentHeight : behavior.collapsedOffset);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the current left keeps the sheet from moving sideways.
        return child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View view) {
        if (behavior.hideable) {
            return behavior.parentHeight;
        }
        return behavior.collapsedOffset;
    }

    @Override
    public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        behavior.dispatchOnSlide(top);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // The helper reports 1 while a drag is in progress; that state is copied into the behavior
        // only when the behavior is draggable.
        if (state == 1 && behavior.draggable) {
            behavior.setStateInternal(1);
        }
    }

    @Override
    public void onViewReleased(View view, float xvel, float yvel) {
        int top;
        int state;
        // A negative y velocity is an upward fling, which settles at the fit-to-contents offset or
        // the expanded offset with target state 3.
        if (yvel < 0.0f) {
            if (behavior.fitToContents) {
                top = behavior.fitToContentsOffset;
            } else {
                top = behavior.expandedOffset;
            }
            state = 3;
        } else {
            // Only when hideable and shouldHide agrees does the sheet go to the parent height with
            // state 5; every other release also settles at the expanded position with state 3.
            if (behavior.hideable && behavior.shouldHide(view, yvel)) {
                top = behavior.parentHeight;
                state = 5;
            } else {
                view.getTop();
                if (behavior.fitToContents) {
                    top = behavior.fitToContentsOffset;
                } else {
                    top = behavior.expandedOffset;
                }
                state = 3;
            }
        }
        // startSettling receives the target state and top chosen by the branches above.
        behavior.startSettling(view, state, top, true);
    }

    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        CustomBottomSheetBehavior bottomSheetBehavior = behavior;
        int state = bottomSheetBehavior.state;
        // A sheet already in state 1, or a touch on a scrolling child, is never captured.
        if (state == 1 || bottomSheetBehavior.touchingScrollingChild) {
            return false;
        }
        // In state 3 with the same active pointer, a nested scrolling child that can still scroll
        // up keeps the touch; a null or cleared child reference does not block capture.
        if (state == 3 && bottomSheetBehavior.activePointerId == pointerId) {
            Reference reference = bottomSheetBehavior.nestedScrollingChildRef;
            View view2 = reference != null ? (View) reference.get() : null;
            if (view2 != null && view2.canScrollVertically(-1)) {
                return false;
            }
        }
        Reference reference2 = bottomSheetBehavior.viewRef;
        // Capture succeeds only for the view held in viewRef; a null or cleared reference refuses
        // it.
        return reference2 != null && reference2.get() == view;
    }
}
