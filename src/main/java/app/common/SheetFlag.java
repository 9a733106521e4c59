package app.common;

import android.view.View;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet;
import ru.aldera.hivetaxidriverapp.common.bottomsheet.CustomBottomSheetBehavior;

/**
 * Pairs a sheet with a mutable shown flag, which starts false. As the sheet's behavior callback it
 * sets the flag when the sheet leaves the hidden state and calls onContentReady once the shown
 * sheet is hidden again.
 */
public final class SheetFlag extends CustomBottomSheetBehavior.BottomSheetCallback {
    public final BaseBottomSheet sheet;
    public boolean shown;

    public SheetFlag(BaseBottomSheet baseBottomSheet) {
        this.sheet = baseBottomSheet;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // 5 = hidden
        if (newState != 5) {
            shown = true;
        } else if (shown) {
            shown = false;
            sheet.onContentReady();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
