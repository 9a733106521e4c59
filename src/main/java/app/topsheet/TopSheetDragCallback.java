/*
 * Drives dragging of a top sheet through ViewDragHelper. It decides which view may be captured,
 * keeps the sheet moving only vertically between a lower bound and offset 0, and on release picks
 * a target position and state, animating there when needed. All state lives in the shared
 * TopSheetBehavior. State codes here are 1 while dragging, 2 while settling, 3 at offset 0, 4 at
 * collapsedTop and 5 hidden.
 */
package app.topsheet;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.sheet.SheetSettleTask;

import ru.aldera.hivetaxidriverapp.common.topsheet.TopSheetBehavior;

public final class TopSheetDragCallback extends ViewDragHelper.Callback {

    /**
     * Every callback reads and changes this behavior's fields instead of keeping state here.
     */
    public final TopSheetBehavior behavior;

    public TopSheetDragCallback(TopSheetBehavior top) {
        super();
        behavior = top;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the current left means horizontal drags never move the sheet.
        return child.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        TopSheetBehavior top2 = behavior;
        // A hideable sheet can be moved up until it is fully off screen; otherwise it stops at
        // collapsedTop.
        int min = top2.hideable ? -child.getHeight() : top2.collapsedTop;
        // Clamps top into [min, 0]; for a hideable sheet 300 tall, top -450 becomes -300 and top
        // 20 becomes 0.
        if (top < min) {
            return min;
        }
        return Math.min(top, 0);
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        TopSheetBehavior top = behavior;
        // Drag range is the full height when hideable, otherwise the distance from collapsedTop up
        // to 0, so collapsedTop -200 gives 200.
        if (top.hideable) {
            return child.getHeight();
        } else {
            top.getClass();
            return 0 - top.collapsedTop;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // Only the start of dragging changes state here; other drag states are ignored.
        if (state == ViewDragHelper.STATE_DRAGGING) {
            behavior.setState(1);
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        TopSheetBehavior top2 = behavior;
        View customRoot = (View) top2.sheetRef.get();
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        // The defaults, offset 0 with state 3, apply to downward flings and to a still release
        // nearer 0.
        int targetState = 3;
        int top = 0;

        if (yvel > 0) { // if user is moving down
            // keep the defaults
        } else if (behavior.hideable && behavior.shouldHide(releasedChild, yvel)) {
            // Uses the referenced sheet's height, which is the released view, because
            // tryCaptureView captures only that view.
            top = -((View) behavior.sheetRef.get()).getHeight();
            targetState = 5;
        } else if (yvel == 0) {
            int currentTop = releasedChild.getTop();
            TopSheetBehavior top2 = behavior;
            // Compares the distance to collapsedTop with the distance to 0: with collapsedTop -200
            // and top -120 it is 80 against 120, so the sheet collapses.
            int half = Math.abs(currentTop - top2.collapsedTop);
            // On a tie the sheet goes to collapsedTop.
            if (half > Math.abs(currentTop)) {
                // nearer to offset 0: keep the defaults
            } else {
                top = top2.collapsedTop;
                targetState = 4;
            }
        } else {
            // Upward movement that does not hide the sheet collapses it to collapsedTop.
            TopSheetBehavior top2 = behavior;
            top = top2.collapsedTop;
            targetState = 4;
        }
        TopSheetBehavior top3 = behavior;
        int left = releasedChild.getLeft();
        // True means motion remains, so state 2 is set and a SheetSettleTask with the final state
        // is posted for the next animation frame; false means the view is already there, and the
        // target state is set at once.
        if (top3.dragHelper.settleCapturedViewAt(left, top)) {
            top3.setState(2);
            ViewCompat.postOnAnimation(releasedChild, new SheetSettleTask(top3, releasedChild, targetState, 1));
        } else {
            top3.setState(targetState);
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        TopSheetBehavior top = behavior;
        // No capture while state 1 is already active or while touches are ignored.
        if (top.state == 1 || top.ignoreTouches) {
            return false;
        }
        // At offset 0, a nested child under the active pointer that can still scroll up keeps the
        // gesture.
        if (top.state == 3 && top.activePointerId == pointerId) {
            View scroll = (View) top.nestedChildRef.get();
            if (scroll != null && scroll.canScrollVertically(-1)) {
                return false;
            }
        }
        TopSheetBehavior top2 = behavior;
        // Captures only the view held in sheetRef; a null reference or any other child is refused.
        return top2.sheetRef != null && top2.sheetRef.get() == child;
    }
}
