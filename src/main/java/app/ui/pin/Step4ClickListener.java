/*
 * Debounced click listener for registration step four that maps index 0 to the SMS error handler,
 * 1 to the left block error, and 2 to the call request.
 */
package app.ui.pin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep4;

public final class Step4ClickListener extends DebouncingOnClickListener {
    public final int       index;
    public final FRegStep4 step;

    public Step4ClickListener(FRegStep4 fRegStep4, int i) {
        this.index = i;
        this.step = fRegStep4;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        switch (this.index) {
            case 0:
                this.step.regErrorSms();
                return;
            case 1:
                this.step.regBlockErrorLeft();
                return;
            case 2:
                this.step.regCall();
                return;
            // Every other index sends the step's code.
            default:
                this.step.sendStepTreeCode();
                return;
        }
    }
}
