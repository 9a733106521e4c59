/*
 * Debounced click listener for a QuanetroMenuView whose action code picks the handler: 0 shows
 * order work info, and any other value adds an address.
 */
package app.rentenex;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.taximetermenu.QuanetroMenuView;

public final class QuanetroMenuClickListener extends DebouncingOnClickListener {

    public final QuanetroMenuView view;
    public final int action;

    public QuanetroMenuClickListener(QuanetroMenuView quanetroMenuView, int action) {
        this.action = action;
        view = quanetroMenuView;
    }

    @Override
    public final void doClick(View view) {
        // Only 0 is matched, so any other code, negative ones included, goes to onAddAddress.
        switch (action) {
            case 0:
                this.view.onShowOrderWorkInfo();
                return;
            default:
                this.view.onAddAddress();
        }
    }
}
