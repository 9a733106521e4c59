/*
 * Binds the login-or-register screen: seven fields are filled from the layout by id, and six views
 * each get a RegistrationClickListener with its own selector from 0 to 5. The clickable views are
 * kept so unbind can detach every listener and null every field, and unbind may run only once.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import app.ui.pin.RegistrationClickListener;

public final class ActivityStartRegistration_ViewBinding implements Unbinder {
    public ActivityStartRegistration target;

    public View viewChangeServer;
    public View viewPreparingReg;
    public View viewBack;
    public View viewPreparingInput;
    public View viewPreparingRegister;
    public View viewPreparingLogin;

    @UiThread
    public ActivityStartRegistration_ViewBinding(final ActivityStartRegistration target, View source) {
        this.target = target;

        View view;
        target.preparingContButtons = Utils.findRequiredViewAsType(source, R.id.preparing_cont_buttons, "field 'preparingContButtons'", FrameLayout.class);
        target.inputContButtons = Utils.findRequiredViewAsType(source, R.id.input_cont_buttons, "field 'inputContButtons'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.reg_toolbar, "field 'toolbar'", LinearLayout.class);
        // These two fields are plain Views, so they need no typed lookup or cast.
        target.show12RegCode = Utils.findRequiredView(source, R.id.show_12_reg_code, "field 'show12RegCode'");
        target.startRegProgressFrame = Utils.findRequiredView(source, R.id.start_reg_progress_frame, "field 'startRegProgressFrame'");
        // The change-server view is both a field and a click target: it is found once, cast to
        // TextView for the field and then given listener selector 0.
        view = Utils.findRequiredView(source, R.id.reg_change_server, "field 'tvChengeServer' and method 'changeServer'");
        target.tvChengeServer = Utils.castView(view, R.id.reg_change_server, "field 'tvChengeServer'", TextView.class);
        viewChangeServer = view;
        view.setOnClickListener(new RegistrationClickListener(target, 0));
        target.root = Utils.findRequiredViewAsType(source, R.id.reg_root, "field 'root'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.preparing_reg, "method 'onPreparingReg'");
        viewPreparingReg = view;
        // Selectors follow binding order: 1 for the registration button, 2 for toolbar back, 3 for
        // input, 4 for register and 5 for login.
        view.setOnClickListener(new RegistrationClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.reg_toolbar_back, "method 'onLoginBackInput'");
        viewBack = view;
        view.setOnClickListener(new RegistrationClickListener(target, 2));
        view = Utils.findRequiredView(source, R.id.preparing_input, "method 'onPreparingInput'");
        viewPreparingInput = view;
        view.setOnClickListener(new RegistrationClickListener(target, 3));
        view = Utils.findRequiredView(source, R.id.preparing_register, "method 'onPreparingRegister'");
        viewPreparingRegister = view;
        view.setOnClickListener(new RegistrationClickListener(target, 4));
        view = Utils.findRequiredView(source, R.id.preparing_login, "method 'onPreparingLogin'");
        viewPreparingLogin = view;
        view.setOnClickListener(new RegistrationClickListener(target, 5));
    }

    @Override
    public final void unbind() {
        ActivityStartRegistration target = this.target;
        if (target == null) {
            // A second unbind throws; target is nulled right after the check.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.preparingContButtons = null;
        target.inputContButtons = null;
        target.toolbar = null;
        target.show12RegCode = null;
        target.startRegProgressFrame = null;
        target.tvChengeServer = null;
        target.root = null;

        // Each stored view drops its listener, which holds the activity, before the reference is
        // cleared.
        viewChangeServer.setOnClickListener(null);
        viewChangeServer = null;
        viewPreparingReg.setOnClickListener(null);
        viewPreparingReg = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPreparingInput.setOnClickListener(null);
        viewPreparingInput = null;
        viewPreparingRegister.setOnClickListener(null);
        viewPreparingRegister = null;
        viewPreparingLogin.setOnClickListener(null);
        viewPreparingLogin = null;
    }
}
