package app.common;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet;

/**
 * Pairs a sheet with a mutable shown flag, which starts false.
 */
public final class SheetFlag {
    public final BaseBottomSheet sheet;
    public boolean shown;

    public SheetFlag(BaseBottomSheet baseBottomSheet) {
        this.sheet = baseBottomSheet;
    }
}
