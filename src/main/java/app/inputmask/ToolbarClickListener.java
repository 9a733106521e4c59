/*
 * One class serves both toolbar buttons, and doClick picks the button by variant.
 * DebouncingOnClickListener calls doClick only for a click it lets through: it ignores clicks that
 * arrive before it re-enables itself on the main thread, so a quick double tap acts once.
 */
package app.inputmask;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/**
 * The debounced click listener of Toolbar's Butterknife binding: variant 0 is the left (back)
 * button, any other variant the right button.
 */
public final class ToolbarClickListener extends DebouncingOnClickListener {
    public final Toolbar target;
    public final int variant;

    public ToolbarClickListener(Toolbar target, int variant) {
        this.target = target;
        this.variant = variant;
    }

    @Override
    public final void doClick(View view) {
        if (variant == 0) {
            target.onLeftButtonClick();
        } else {
            target.onRightButtonClick();
        }
    }
}
