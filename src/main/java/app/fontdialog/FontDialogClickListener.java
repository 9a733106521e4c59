/*
 * Forwards a debounced click to the FontDialogView handler picked by variant.
 * DebouncingOnClickListener calls doClick and drops further clicks until the current one is
 * released, so a double tap reaches the dialog once.
 */
package app.fontdialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.fontdialog.FontDialogView;

public final class FontDialogClickListener extends DebouncingOnClickListener {
    // 0: background, 1: cancel, otherwise: ok
    public final int variant;
    public final FontDialogView view;

    public FontDialogClickListener(FontDialogView fontDialogView, int i) {
        this.variant = i;
        this.view = fontDialogView;
    }

    @Override
    public final void doClick(View view2) {
        FontDialogView fontDialogView = this.view;
        switch (this.variant) {
            case 0:
                fontDialogView.onBackgroundClicked();
                return;
            case 1:
                fontDialogView.onCancelClicked();
                return;
            // Any variant other than 0 or 1 lands on ok.
            default:
                fontDialogView.onOkClicked();
                return;
        }
    }
}
