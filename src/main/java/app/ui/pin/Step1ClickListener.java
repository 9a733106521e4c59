/*
 * Debounced click listener for registration step one: index 0 calls onBB, any other index sends
 * step one.
 */
package app.ui.pin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep1;

public final class Step1ClickListener extends DebouncingOnClickListener {
    public final int       index;
    public final FRegStep1 step;

    public Step1ClickListener(FRegStep1 fRegStep1, int i) {
        this.index = i;
        this.step = fRegStep1;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        // One listener instance serves one button, since its index never changes.
        switch (this.index) {
            case 0:
                this.step.onBB();
                return;
            default:
                this.step.sendStepOne();
                return;
        }
    }
}
