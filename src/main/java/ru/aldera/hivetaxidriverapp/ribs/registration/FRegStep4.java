/*
 * Runs the SMS code step of driver registration. onCreate takes the shared form from the
 * registration activity. onActivityCreated installs a four-digit mask on the code field and shows
 * the phone that the phone step stored in that form. The send handler posts a four-character code
 * with the activity's token to initDriverConfirm. The other handlers request a new code through
 * initDriverReSubmit, either with "voice" or with no channel, and restart a ResendTimer, which
 * onDestroyView cancels.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;

import app.stream.ApiCallback;
import app.inputfield.EditorActionHandler;
import app.inputmask.TextChangeHandler;
import app.ui.util.LayoutDirectionUtils;
import app.ui.pin.RegistrationData;
import app.ui.pin.Step4CallCallback;
import app.driver.orders.SessionStore;

public final class FRegStep4 extends BaseRegistrationFragment {
  @BindView(R.id.edit_step_tree_code) EditText editStepTreeCode;
  @BindView(R.id.reg_text_resent_sms) TextView regTextResentSms;
  @BindView(R.id.reg_resent_sms) ImageView loginResendSms;
  @BindView(R.id.reg_block_error_right) FrameLayout regBlockErrorRight;
  @BindView(R.id.reg_block_error_left) FrameLayout regBlockErrorLeft;
  @BindView(R.id.reg_error_sms) TextView regErrorSms;
  @BindView(R.id.reg_step_tree_phone_info) TextView regStepTreePhoneInfo;
  @BindView(R.id.send_step_tree_code) Button sendStepTreeCode;
  @BindView(R.id.reg_login_counter) TextView loginCounter;

  /**
   * Set in onCreate, so it exists before onActivityCreated reads its phone.
   */
  public RegistrationData registrationData;
  public ResendTimer resendTimer;

  /**
   * Both are fetched from App.instance when the fragment object is constructed, so the app
   * container must be ready by then.
   */
  public final HRApi hiveApi = App.instance.container.restModule()
      .getHiveApi();
  public final SessionStore sessionStore =
      App.instance.container.sessionStore();

  public TextChangeHandler codeMaskWatcher;

  @Override public final View onCreateView
      (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.f_reg_step_4, container, false);
    ButterKnife.bind(this, view);
    editStepTreeCode.setOnEditorActionListener(new EditorActionHandler(this, 4));
    editStepTreeCode.addTextChangedListener(new RegTextWatcher(this, 1));
    return view;

  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registrationData = ((ActivityRegistration) requireActivity()).state.form;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Removing the previous watcher keeps a repeated onActivityCreated from stacking a second
    // mask.
    if (codeMaskWatcher != null) {
      editStepTreeCode.removeTextChangedListener(codeMaskWatcher);
    }

    // The four # positions match the exact length of 4 that sendStepTreeCode requires.
    codeMaskWatcher = new TextChangeHandler("####");
    editStepTreeCode.addTextChangedListener(codeMaskWatcher);

    regStepTreePhoneInfo.setText(registrationData.phone);
  }

  @Override
  public final void onDestroyView() {
    // Cancels any running countdown and drops it, so a new view starts with a fresh timer.
    if (resendTimer != null) {
      resendTimer.cancel();
    }
    resendTimer = null;
    LayoutDirectionUtils.hideKeyboard(editStepTreeCode);
    super.onDestroyView();
  }

  @OnClick(2131363056) public void regCall() {
    showProgress();
    Step4CallCallback callback = new Step4CallCallback(this, 0);

    ActivityRegistration activity = (ActivityRegistration) getActivity();
    if (activity == null ||  hiveApi == null) {
      return;
    }
    // Requests the code again with "voice" as the second argument, where the resend in
    // regBlockErrorLeft passes null.
    hiveApi.initDriverReSubmit(activity.state.token, "voice").enqueue(callback);
  }

  @OnClick(2131363055) public void regBlockErrorLeft() {
    // Swaps the resend icon for the counter, greys the label and stops this block taking taps
    // before the new code is requested.
    loginCounter.setVisibility(View.VISIBLE);
    loginResendSms.setVisibility(View.GONE);
    regTextResentSms.setTextColor(ContextCompat.getColor(getActivity(), R.color.night_text_secondary));
    regBlockErrorLeft.setClickable(false);
    // An existing timer is cancelled and started again, so the countdown restarts instead of a
    // second timer running.
    if (resendTimer != null) {
      resendTimer.cancel();
      resendTimer.start();
    } else {
      resendTimer = new ResendTimer(this, 2);
      resendTimer.start();
    }
    Step4CallCallback callback = new Step4CallCallback(this, 1);
    ActivityRegistration activity = (ActivityRegistration) getActivity();
    if (activity == null || hiveApi == null) {
      return;
    }
    hiveApi.initDriverReSubmit(activity.state.token, null).enqueue(callback);
  }

  @OnClick(2131363061) public void regErrorSms() {
    if (resendTimer != null) {
      resendTimer.cancel();
      resendTimer.start();
    } else {
      resendTimer = new ResendTimer(this, 2);
      resendTimer.start();
    }
    // Hides the error text and shows both error blocks in its place.
    regErrorSms.setVisibility(View.GONE);
    regBlockErrorRight.setVisibility(View.VISIBLE);
    regBlockErrorLeft.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.send_step_tree_code) public void sendStepTreeCode() {
    // The null checks and the exact length of 4 guard the request; any other input only shows the
    // error_code message.
    if (editStepTreeCode != null &&
            editStepTreeCode.getText() != null &&
            editStepTreeCode.getText().toString().length() == 4) {
      showProgress();

      String code = editStepTreeCode.getText().toString();
      ActivityRegistration activity = (ActivityRegistration) getActivity();
      if (activity == null) {
        return;
      }

      ApiCallback callback =
          new ApiCallback(10, this,
              false, activity);
      if (hiveApi == null) {
        return;
      }

      // The confirmation reply is handled asynchronously by callback.
      hiveApi.initDriverConfirm(activity.state.token, code).enqueue(callback);
    } else {
      showMessage(getResources().getString(R.string.error_code));
    }
  }
}
