/*
 * Runs one post-layout step on a bottom sheet, chosen by variant. One path fades the root
 * container to full opacity over 190 ms and then queues SheetRunnable variant 0. The other expands
 * a sheet that is still in state 5 and hides its content first. Each path then unregisters a
 * listener field of the sheet.
 */
package app.common;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet;

public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // 0: fade the sheet in once laid out, otherwise: expand a hidden sheet
    public final int variant;
    public final BaseBottomSheet sheet;

    public SheetLayoutListener(BaseBottomSheet baseBottomSheet, int i) {
        this.variant = i;
        this.sheet = baseBottomSheet;
    }

    @Override
    public final void onGlobalLayout() {
        BaseBottomSheet baseBottomSheet = this.sheet;
        switch (this.variant) {
            case 0:
                int i = BaseBottomSheet.DEFAULT_MARGIN;
                ((FrameLayout) baseBottomSheet.rootContainer.getValue()).animate().alpha(1.0f).setDuration(190L).withEndAction(new SheetRunnable(baseBottomSheet, 0)).start();
                // Removes the listener held in layoutListener so later layout passes do not
                // restart the fade.
                baseBottomSheet.getViewTreeObserver().removeOnGlobalLayoutListener(baseBottomSheet.layoutListener);
                return;
            default:
                int i2 = BaseBottomSheet.DEFAULT_MARGIN;
                if (baseBottomSheet.getBehavior().getState() == 5) {
                    View contentView = baseBottomSheet.getContentView();
                    if (contentView != null) {
                        // 8 is View.GONE, so the content is hidden before the sheet expands.
                        contentView.setVisibility(8);
                    }
                    ((FrameLayout) baseBottomSheet.rootContainer.getValue()).clearAnimation();
                    // The running container animation is cleared first so it does not overlap the
                    // move to state 3.
                    baseBottomSheet.getBehavior().setState(3);
                }
                baseBottomSheet.getViewTreeObserver().removeOnGlobalLayoutListener(baseBottomSheet.stateListener);
                return;
        }
    }
}
