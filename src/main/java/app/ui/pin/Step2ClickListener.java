/*
 * Debounced click listener for registration step two that dispatches, by a constructor-fixed
 * index, to the fragment's frame openers, mask setter, edit helpers or send action.
 */
package app.ui.pin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep2;

public final class Step2ClickListener extends DebouncingOnClickListener {
    public final int       index;
    public final FRegStep2 step;

    public Step2ClickListener(FRegStep2 fRegStep2, int i) {
        this.index = i;
        this.step = fRegStep2;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        // Indexes 2, 3, 7 and 8 all call setNewMask; 0, 1 and 9 open the colors, body types and
        // brands frames; 4 and 6 init and focus the edit; 5 sends the step.
        switch (this.index) {
            case 0:
                this.step.onStepTwoColorsFrame();
                return;
            case 1:
                this.step.onStepTwoBodyTypesFrame();
                return;
            case 2:
                this.step.setNewMask();
                return;
            case 3:
                this.step.setNewMask();
                return;
            case 4:
                this.step.initEdit();
                return;
            case 5:
                this.step.sendStepTwoButton();
                return;
            case 6:
                this.step.focusEdit();
                return;
            case 7:
                this.step.setNewMask();
                return;
            case 8:
                this.step.setNewMask();
                return;
            case 9:
                this.step.onStepTwoBrandsFrame();
                return;
            // Index 10 and any other unmatched value open the models frame.
            default:
                this.step.onStepTwoModelsFrame();
                return;
        }
    }
}
