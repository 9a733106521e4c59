/*
 * Item click handler for a registration list fragment: the tapped row's tag is stored into the
 * registration data field chosen by the fragment's mode, the soft keyboard is hidden, and the
 * registration activity opens the next step.
 */
package app.ui.pin;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.dto.KeyValue;

import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityRegistration;
import ru.aldera.hivetaxidriverapp.ribs.registration.FRegListData;

public final class FleetItemClickListener implements AdapterView.OnItemClickListener {
    public final FRegListData fragment;

    public FleetItemClickListener(FRegListData fRegListData) {
        this.fragment = fRegListData;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        FRegListData fRegListData = this.fragment;
        // Every row view must carry a KeyValue tag, otherwise this cast throws.
        KeyValue keyValue = (KeyValue) view.getTag();
        int mode = fRegListData.mode;
        int nextStep = -1;
        // Mode 1 stores the brand and goes to step 2; mode 2 the model, step 3; mode 3 the color,
        // step 5; mode 4 the body type, step 6; any other mode stores nothing and passes -1.
        if (mode != 1) {
            nextStep = 3;
            if (mode != 2) {
                if (mode != 3) {
                    if (mode != 4) {
                        nextStep = -1;
                    } else {
                        fRegListData.regData.bodyType = keyValue;
                        nextStep = 6;
                    }
                } else {
                    fRegListData.regData.color = keyValue;
                    nextStep = 5;
                }
            } else {
                fRegListData.regData.model = keyValue;
            }
        } else {
            fRegListData.regData.brand = keyValue;
            nextStep = 2;
        }
        // The manager is looked up by its service name; a null result just skips hiding the
        // keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) fRegListData.requireActivity().getSystemService("input_method");
        if (inputMethodManager != null) {
            // 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
        ((ActivityRegistration) fRegListData.requireActivity()).openStep2(nextStep, false);
    }
}
