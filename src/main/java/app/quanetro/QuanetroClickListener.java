/*
 * Routes one debounced click on a quanetro screen view to the view handler picked by action, which
 * is fixed when the listener is made.
 */
package app.quanetro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView;

public final class QuanetroClickListener extends DebouncingOnClickListener {
    public final int action;
    public final QuanetroView view;

    public QuanetroClickListener(QuanetroView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void doClick(View v) {
        // Actions 0 to 4 each have their own handler; 5 and every other value, negative ones too,
        // open the menu.
        switch (action) {
            case 0:
                view.onContRel();
                break;
            case 1:
                view.onIdleButtonClicked();
                break;
            case 2:
                view.onExemptClicked();
                break;
            case 3:
                view.onFinishClicked();
                break;
            case 4:
                view.onNaviClicked();
                break;
            default:
                view.onMenuClicked();
                break;
        }
    }
}
