/*
 * Deferred sheet action chosen by variant. Variant 0 makes the content view visible only if the
 * sheet is still in state 5, and any other variant dismisses the sheet. SheetLayoutListener posts
 * variant 0 as the end action of its fade-in.
 */
package app.common;

import android.view.View;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet;

public final class SheetRunnable implements Runnable {
    // 0: show the content of a hidden sheet, otherwise: dismiss the sheet
    public final int variant;
    public final BaseBottomSheet sheet;

    public SheetRunnable(BaseBottomSheet baseBottomSheet, int i) {
        this.variant = i;
        this.sheet = baseBottomSheet;
    }

    @Override
    public final void run() {
        BaseBottomSheet baseBottomSheet = this.sheet;
        switch (this.variant) {
            case 0:
                int i = BaseBottomSheet.DEFAULT_MARGIN;
                // A sheet that has left state 5 keeps its content visibility unchanged; 0 below is
                // View.VISIBLE.
                if (baseBottomSheet.getBehavior().getState() == 5) {
                    View contentView = baseBottomSheet.getContentView();
                    if (contentView != null) {
                        contentView.setVisibility(0);
                        return;
                    }
                    return;
                }
                return;
            default:
                baseBottomSheet.dismiss();
                return;
        }
    }
}
