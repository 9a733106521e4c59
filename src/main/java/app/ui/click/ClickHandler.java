/*
 * Sends each debounced click on the phone screen to one of two view handlers chosen by action.
 */
package app.ui.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.qiwiphone.QiwiPhoneView;

public final class ClickHandler extends DebouncingOnClickListener {
    public final int action;
    public final QiwiPhoneView view;

    public ClickHandler(QiwiPhoneView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void doClick(View v) {
        // Only 0 selects a phone; any other action, 1 or not, shows the tutorial.
        switch (action) {
            case 0:
                view.onClickButtonSelectPhone();
                break;
            default:
                view.onShowTutorial();
                break;
        }
    }
}
