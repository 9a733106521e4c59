/*
 * Debounced click listener for registration step three: indexes 0 and 2 both open country
 * selection, and 1 sends the SMS step.
 */
package app.ui.pin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep3;

public final class Step3ClickListener extends DebouncingOnClickListener {
    public final int       index;
    public final FRegStep3 step;

    public Step3ClickListener(FRegStep3 fRegStep3, int i) {
        this.index = i;
        this.step = fRegStep3;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        switch (this.index) {
            case 0:
                this.step.onSelectCountryClicked();
                return;
            case 1:
                this.step.sendStepTreeSms();
                return;
            case 2:
                this.step.onSelectCountryClicked();
                return;
            // Every other index runs regClearTextEnabled.
            default:
                this.step.regClearTextEnabled();
                return;
        }
    }
}
