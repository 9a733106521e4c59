/*
 * Stores the year picked in FRegStep2's spinner into the form and recolors the send button from
 * isFormComplete.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.AdapterView;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FRegStep2 step;
    public SpinnerItemSelectedListener(FRegStep2 step) {
        this.step = step;
    }
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Position 0 is ignored. A pending nextMode of 4, set by the keyboard's done key, opens
        // list screen 4 once and is then reset to -1.
        if(position != 0){
            step.regHolder.form.year = (String) step.yearList.get(position);
            if(step.nextMode == 4) {
                step.openListScreen(4);
            }
            step.nextMode = -1;

            step.sendStepTwoButton.setBackgroundResource((step.isFormComplete()) ? R.color.login_separator : R.color.bg_disabled_night);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
