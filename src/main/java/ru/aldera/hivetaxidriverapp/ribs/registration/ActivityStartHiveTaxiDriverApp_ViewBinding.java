/*
 * Wires the organization-code activity to its layout: three view fields are looked up by id, and
 * the send and toolbar back views get click listeners. unbind reverses all of this and may run
 * only once.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import app.ui.pin.StartAppClickListener;

public final class ActivityStartHiveTaxiDriverApp_ViewBinding implements Unbinder {
    public ActivityStartHiveTaxiDriverApp target;

    public View viewSendPin;
    public View viewBack;

    @UiThread
    public ActivityStartHiveTaxiDriverApp_ViewBinding(final ActivityStartHiveTaxiDriverApp target, View source) {
        this.target = target;

        View view;
        target.progressFrame = Utils.findRequiredViewAsType(source, R.id.ap_progress_frame, "field 'progressFrame'", FrameLayout.class);
        target.etOrgCode = Utils.findRequiredViewAsType(source, R.id.pin_value, "field 'etOrgCode'", EditText.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.reg_root, "field 'root'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.send_pin, "method 'sendCode'");
        viewSendPin = view;
        // StartAppClickListener gets selector 0 for the send view and selector 1 for the back
        // view, both with the activity as target.
        view.setOnClickListener(new StartAppClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.reg_toolbar_back, "method 'closeApp'");
        viewBack = view;
        view.setOnClickListener(new StartAppClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        ActivityStartHiveTaxiDriverApp target = this.target;
        if (target == null) {
            // Guards against a second unbind; target is cleared right after the check so the guard
            // holds.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressFrame = null;
        target.etOrgCode = null;
        target.root = null;

        // Removing the listeners means the views no longer reference the activity through them
        // after unbinding.
        viewSendPin.setOnClickListener(null);
        viewSendPin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
