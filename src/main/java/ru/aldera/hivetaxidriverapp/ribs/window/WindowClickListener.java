/*
 * Sends a debounced click on one of the window activity's views to the handler chosen by a fixed
 * index.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WindowClickListener extends DebouncingOnClickListener {
    /**
     * Index 0 goes to onIdleItem and 1 to windowClose.
     */
    public final int index;
    public final ActivityWindowBox box;

    public WindowClickListener(ActivityWindowBox box, int index) {
        this.index = index;
        this.box = box;
    }

    @Override
    public void doClick(View view) {
        switch (index) {
            case 0:
                box.onIdleItem();
                break;
            case 1:
                box.windowClose();
                break;
            // Catches 2 and any unexpected index, both of which go to toQuanetro.
            default:
                box.toQuanetro();
                break;
        }
    }
}
