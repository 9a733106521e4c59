/*
 * Binds the phone step's views into an FRegStep3 and routes their clicks to it; unbind reverses
 * this once. The flag icon, flag selector, send button and clear button each get a
 * Step3ClickListener built with the target and a different integer, 0 through 3. These views are
 * kept in viewSource1 to viewSource4 for unbind. The flag selector and clear button are click
 * targets only, so no fragment field is set for them.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.pin.Step3ClickListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class FRegStep3_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public FRegStep3 target;

  public View viewSource1;

  public View viewSource2;

  public View viewSource3;

  public View viewSource4;

  @UiThread
  public FRegStep3_ViewBinding(FRegStep3 target, View source) {
    this.target = target;
    View viewSource;

    target.loginPhoneCode = Utils.findRequiredViewAsType(source, R.id.login_phone_code, "field 'loginPhoneCode'", EditText.class);
    viewSource = Utils.findRequiredView(source, R.id.login_flag_icon, "field 'loginFlagIcon' and method 'onSelectCountryClicked'");
    target.loginFlagIcon = Utils.castView(viewSource, R.id.login_flag_icon, "field 'loginFlagIcon'", ImageView.class);
    viewSource1 = viewSource;
    viewSource.setOnClickListener(new Step3ClickListener(target, 0));
    target.loginPhoneCodePrefix = Utils.findRequiredViewAsType(source, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'", TextView.class);
    viewSource = Utils.findRequiredView(source, R.id.send_step_tree_sms, "field 'sendStepTreeSms' and method 'sendStepTreeSms'");
    target.sendStepTreeSms = Utils.castView(viewSource, R.id.send_step_tree_sms, "field 'sendStepTreeSms'", Button.class);
    viewSource2 = viewSource;
    viewSource.setOnClickListener(new Step3ClickListener(target, 1));
    target.loginCountriesList = Utils.findRequiredViewAsType(source, R.id.login_countries_list, "field 'loginCountriesList'", LinearLayout.class);
    target.loginCountrySelect = Utils.findRequiredViewAsType(source, R.id.login_country_select, "field 'loginCountrySelect'", FrameLayout.class);
    viewSource = Utils.findRequiredView(source, R.id.login_flag_select, "method 'onSelectCountryClicked'");
    viewSource3 = viewSource;
    viewSource.setOnClickListener(new Step3ClickListener(target, 2));
    viewSource = Utils.findRequiredView(source, R.id.reg_clear_text_enabled, "method 'regClearTextEnabled'");
    viewSource4 = viewSource;
    viewSource.setOnClickListener(new Step3ClickListener(target, 3));
  }

  @Override
  public final void unbind() {
    FRegStep3 target = this.target;
    // Fails on a second call instead of detaching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneCode = null;
    target.loginFlagIcon = null;
    target.loginPhoneCodePrefix = null;
    target.sendStepTreeSms = null;
    target.loginCountriesList = null;
    target.loginCountrySelect = null;

    // Detaching the listeners drops each view's link to the fragment through its listener.
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
  }
}
