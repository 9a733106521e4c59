/*
 * Sends clicks on QiwiPhoneView to one of two handlers chosen by variant. The Butterknife base
 * class drops clicks that come too close together before doClick runs.
 */
package clicklisteners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.qiwiphone.QiwiPhoneView;

/**
 * The debounced click listener of QiwiPhoneView's Butterknife binding: 0 selects the phone,
 * anything else shows the tutorial.
 */
public final class QiwiPhoneClickListener extends DebouncingOnClickListener {
    public final int variant;
    public final QiwiPhoneView target;

    public QiwiPhoneClickListener(QiwiPhoneView target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        switch (this.variant) {
            case 0:
                target.onClickButtonSelectPhone();
                return;
            // Any variant but 0 shows the tutorial, so 1 and every other value behave alike; the
            // clicked view is not used.
            default:
                target.onShowTutorial();
                return;
        }
    }
}
