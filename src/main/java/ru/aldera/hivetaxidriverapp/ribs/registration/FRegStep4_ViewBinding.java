/*
 * Binds FRegStep4's views from an inflated layout and releases them again, in the ButterKnife
 * Unbinder pattern. The constructor looks up each required view by id and assigns it into the
 * fragment's fields. For the four clickable views it also keeps its own reference and installs a
 * Step4ClickListener tagged 0 to 3. unbind() must follow construction and may run only once: it
 * nulls the target's fields, then removes the listeners through the kept references.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.pin.Step4ClickListener;
import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class FRegStep4_ViewBinding implements Unbinder {
    public FRegStep4 target;

    /**
     * Clickable views are also held here as plain View, so unbind() can still reach them after the
     * target's typed fields are nulled.
     */
    public View regErrorSmsView;
    public View regBlockErrorLeftView;
    public View regBlockErrorRightView;
    public View sendStepTreeCodeView;

    @UiThread
    public FRegStep4_ViewBinding(final FRegStep4 target, View source) {
        this.target = target;
        View view;

        target.editStepTreeCode = Utils.findRequiredViewAsType(source, R.id.edit_step_tree_code, "field 'editStepTreeCode'", EditText.class);
        target.regStepTreePhoneInfo = Utils.findRequiredViewAsType(source, R.id.reg_step_tree_phone_info, "field 'regStepTreePhoneInfo'", TextView.class);
        target.loginCounter = Utils.findRequiredViewAsType(source, R.id.reg_login_counter, "field 'loginCounter'", TextView.class);
        target.loginResendSms = Utils.findRequiredViewAsType(source, R.id.reg_resent_sms, "field 'loginResendSms'", ImageView.class);
        // findRequiredView fails when the id is absent from the inflated layout, and the
        // description string only feeds that error message. The view is fetched once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.reg_error_sms, "field 'regErrorSms' and method 'regErrorSms'");
        target.regErrorSms = Utils.castView(view, R.id.reg_error_sms, "field 'regErrorSms'", TextView.class);
        regErrorSmsView = view;
        // The integer tells the shared listener class which action to run: 0 here, 1 for the left
        // error block, 2 for the right one, 3 for the send button.
        regErrorSmsView.setOnClickListener(new Step4ClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.reg_block_error_left, "field 'regBlockErrorLeft' and method 'regBlockErrorLeft'");
        target.regBlockErrorLeft = Utils.castView(view, R.id.reg_block_error_left, "field 'regBlockErrorLeft'", FrameLayout.class);
        regBlockErrorLeftView = view;
        regBlockErrorLeftView.setOnClickListener(new Step4ClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.reg_block_error_right, "field 'regBlockErrorRight' and method 'regCall'");
        target.regBlockErrorRight = Utils.castView(view, R.id.reg_block_error_right, "field 'regBlockErrorRight'", FrameLayout.class);
        regBlockErrorRightView = view;
        regBlockErrorRightView.setOnClickListener(new Step4ClickListener(target, 2));
        target.regTextResentSms = Utils.findRequiredViewAsType(source, R.id.reg_text_resent_sms, "field 'regTextResentSms'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_step_tree_code, "field 'sendStepTreeCode' and method 'sendStepTreeCode'");
        target.sendStepTreeCode = Utils.castView(view, R.id.send_step_tree_code, "field 'sendStepTreeCode'", Button.class);
        sendStepTreeCodeView = view;
        sendStepTreeCodeView.setOnClickListener(new Step4ClickListener(target, 3));
    }

    @Override
    public void unbind() {
        FRegStep4 target = this.target;
        // A second unbind() throws instead of passing silently, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editStepTreeCode = null;
        target.regStepTreePhoneInfo = null;
        target.loginCounter = null;
        target.loginResendSms = null;
        target.regErrorSms = null;
        target.regBlockErrorLeft = null;
        target.regBlockErrorRight = null;
        target.regTextResentSms = null;
        target.sendStepTreeCode = null;

        // Listeners are cleared through the kept view references, which stay set until this point.
        regErrorSmsView.setOnClickListener(null);
        regErrorSmsView = null;
        regBlockErrorLeftView.setOnClickListener(null);
        regBlockErrorLeftView = null;
        regBlockErrorRightView.setOnClickListener(null);
        regBlockErrorRightView = null;
        sendStepTreeCodeView.setOnClickListener(null);
        sendStepTreeCodeView = null;
    }
}
