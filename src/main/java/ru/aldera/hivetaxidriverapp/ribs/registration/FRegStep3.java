/*
 * Runs the phone step of driver registration and then submits the whole form collected so far.
 * onCreateView binds the views and picks the country from the first entry of
 * DriverState.filteredList. onActivityCreated then draws that country's flag, prefix and input
 * mask through updateCountryUi. The country picker overlay lists each filtered country with a
 * click action carrying its iso code. On submit, the phone is validated, stored in the shared
 * registration form and combined with the name, birth date and car fields into a DriverSubmitBody,
 * which is sent with initRegDriverInfo; the reply goes to an ApiCallback.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;

import app.stream.ApiCallback;
import app.inputfield.EditorActionHandler;
import app.inputmask.TextChangeHandler;
import app.ui.util.LayoutDirectionUtils;
import app.config.LocaleUtils;
import app.dto.Country;
import app.driver.orders.DriverState;
import request.CarInfo2;
import request.DriverSubmitBody;
import app.ui.pin.RegistrationData;
import app.prinono.TextWatcherAdapter;

public final class FRegStep3 extends BaseRegistrationFragment {
  /**
   * Kept when filteredList is null or empty, or when its first entry or that entry's iso code is
   * null. Every flag, prefix and mask lookup below is keyed by this value.
   */
  public String countryCode = "ru";

  @BindView(R.id.login_phone_code) EditText loginPhoneCode;

  @BindView(R.id.login_flag_icon) ImageView loginFlagIcon;

  @BindView(R.id.login_phone_code_prefix) TextView loginPhoneCodePrefix;

  @BindView(R.id.send_step_tree_sms) Button sendStepTreeSms;

  @BindView(R.id.login_countries_list) LinearLayout loginCountriesList;

  @BindView(R.id.login_country_select) FrameLayout loginCountrySelect;

  /**
   * Kept so updateCountryUi can remove the previous mask watcher before adding a new one; without
   * that, each call would attach one more mask watcher to the field.
   */
  public TextChangeHandler phoneWatcher;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.f_reg_step_3, container, false);
    ButterKnife.bind(this, view);
    // the first available country becomes the default one
    ArrayList<Country> countries = DriverState.filteredList;
    if (countries != null && !countries.isEmpty()) {
      Country first = countries.get(0);
      if (first != null) {
        String code = first.isoCode;
        if (code != null) {
          countryCode = code;
        }
      }
    }

    loginPhoneCode.setOnEditorActionListener(new EditorActionHandler(this, 3));
    loginPhoneCode.addTextChangedListener(new TextWatcherAdapter(this, 2));

    return view;
  }

  /**
   * Обновить Виджет выбора Страны
   */
  public final void updateCountryUi() {
    // With a null code, only the cursor move at the end runs.
    if (countryCode != null) {
      Integer code = (Integer) LocaleUtils.countryFlagResources.get(countryCode);
      // A country with no flag resource hides the icon instead of leaving the previous flag shown.
      if (code != null) {
        loginFlagIcon.setImageResource(code);
        loginFlagIcon.setVisibility(View.VISIBLE);
      } else {
        loginFlagIcon.setVisibility(View.GONE);
      }

      String text = LocaleUtils.getPhonePrefix(countryCode);
      if (text != null) {
        loginPhoneCodePrefix.setText(text);
      }

      String mask = LocaleUtils.formatPhoneMask(countryCode);
      // If the country has no mask, the old watcher, if any, stays attached.
      if (mask != null) {
        if (phoneWatcher != null) {
          loginPhoneCode.removeTextChangedListener(phoneWatcher);
        }
        phoneWatcher = new TextChangeHandler(mask);
        loginPhoneCode.addTextChangedListener(phoneWatcher);
      }
    }
    // Puts the cursor after the last character, since the field's text is not cleared when the
    // mask changes.
    loginPhoneCode.setSelection(loginPhoneCode.getText().length());
  }

  /**
   * Returns whether the phone is long enough and enables and colors the send button to match, so
   * every call also updates the button.
   */
  public final boolean validatePhone(String phone) {
    if (phone == null) {
      sendStepTreeSms.setEnabled(false);
      sendStepTreeSms.setBackgroundResource(R.color.bg_disabled_night);
      return false;
    } else {
      phone = phone.trim();
      String mask = LocaleUtils.formatPhoneMask(countryCode);
      int maskLen = 0;
      if (mask != null) {
        maskLen = mask.length();
      }
      // After trimming, the input must be at least the mask length minus 11: a 16-character mask
      // needs at least 5 characters. With no mask the limit is -11, so any text, even an empty
      // one, passes.
      if (phone.length() < maskLen - 11) {
        sendStepTreeSms.setEnabled(false);
        sendStepTreeSms.setBackgroundResource(R.color.bg_disabled_night);
        return false;
      } else {
        sendStepTreeSms.setEnabled(true);
        sendStepTreeSms.setBackgroundResource(R.color.text_comment);
        return true;
      }
    }
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    updateCountryUi();
  }

  /**
   * Hides the soft keyboard while the field still exists, before the base class tears the view
   * down.
   */
  @Override public final void onDestroyView() {
    LayoutDirectionUtils.hideKeyboard(loginPhoneCode);
    super.onDestroyView();
  }

  /**
   * Shows the overlay and rebuilds the list from scratch; removeAllViews keeps repeated opens from
   * duplicating rows, and a null country list leaves the overlay empty.
   */
  @OnClick({ R.id.login_flag_select, R.id.login_flag_icon }) public void onSelectCountryClicked() {
    loginCountrySelect.setVisibility(View.VISIBLE);
    loginCountriesList.removeAllViews();
    ArrayList<Country> countries = DriverState.filteredList;
    if (countries != null) {
      int index = 0;
      for (Country item :  countries ) {
        LayoutInflater inflater = LayoutInflater.from(loginCountriesList.getContext());
        LinearLayout wrapper = (LinearLayout) inflater.inflate(R.layout.i_login_country, loginCountriesList, false);
        ActivityLogin.CountryViewHolder wrapperHolder = new ActivityLogin.CountryViewHolder(wrapper);
        String isoCode = item.isoCode;
        //country flag
        Integer code = (Integer) LocaleUtils.countryFlagResources.get(isoCode);
        if (code != null) {
          wrapperHolder.iLoginCountryFlag.setImageResource(code);
        }
        wrapperHolder.iLoginCountryName.setText(LocaleUtils.getCountryName(isoCode));
        wrapperHolder.iLoginCountryPrefix.setText(LocaleUtils.getPhonePrefix(isoCode));
         // Only the last row hides its divider, so no line follows the final country.
         if (index == countries.size() - 1) {
          wrapperHolder.iLoginCountryDivider.setVisibility(View.GONE);
        }
        loginCountriesList.addView(wrapper);
        // Each row's click action carries that row's own iso code.
        wrapper.setOnClickListener(new ViewClickAction(this, isoCode, 1));
        index++;
      }
    }
  }

  @OnClick(R.id.reg_clear_text_enabled) public void regClearTextEnabled() {
    loginPhoneCode.setText("");
  }

  /**
   * Failed validation and a missing activity both stop before showProgress, so only the later
   * failures have to hide the progress.
   */
  @OnClick(R.id.send_step_tree_sms) public void sendStepTreeSms() {
    Editable phone = loginPhoneCode.getText();
    if (!validatePhone(phone.toString())) {
      showMessage(getResources().getString(R.string.error_phone_num));
      return;
    }

    ActivityRegistration regActivity = (ActivityRegistration) getActivity();
    if (regActivity == null) {
      showMessage(getResources().getString(R.string.err_alert_crash));
      return;
    }

    showProgress();
    // Builds two forms of the number. The form keeps the user's formatting after the prefix and a
    // space, while userPhone keeps only digits. For example, if getPhonePrefix returned "+7" and
    // the text were "(912) 345-67", they would be "+7 (912) 345-67" and "+791234567".
    regActivity.state.form.phone = LocaleUtils.getPhonePrefix(countryCode) + " " + phone.toString();
    String userPhone = LocaleUtils.getPhonePrefix(countryCode) + phone.toString().replaceAll("\\D", "");
    regActivity.state.getClass();
    RegistrationData regData = regActivity.state.form;
    String lastName = regData.lastName;
    String firstName = regData.firstName;
    String patronymic = regData.middleName;
    String citizenShip = regData.residence;
    // Expects day.month.year, splitting on a literal dot: "05.03.1990" gives three parts and
    // becomes "1990-03-05T00:00:00-00:00". Any other number of parts hides the progress, shows a
    // toast and sends nothing.
    String[] bDate = regData.birthDate.split("[.]");
    String birthDate = null;
    if (bDate.length == 3) {
      birthDate = bDate[2] +
          "-" +
          bDate[1] +
          "-" +
          bDate[0] +
          "T00:00:00-00:00";
    } else {
      hideProgress();
      Toast.makeText(requireContext(), R.string.date_time_error, Toast.LENGTH_LONG).show();
      return;
    }
    // CarInfo
    int brand = regData.brand.id;
    int model = regData.model.id;
    int color = regData.color.id;
    String regNumber = regData.regNum;
    // Hyphens and spaces are removed and letters are uppercased, so "a 123-bc" is sent as
    // "A123BC".
    regNumber = regNumber.replace("-", "").replace(" ", "");
    // parseInt throws if the stored year is not a plain integer string.
    int year = Integer.parseInt(regData.year);
    regNumber = regNumber.toUpperCase();

    // ownerChatId takes the duration field of the activity's selected item.
    Long chatId = ((ActivityRegistration) getActivity()).state.selectedItem.duration;
    CarInfo2 carInfo = new CarInfo2();
    carInfo.brandId = brand;
    carInfo.modelId = model;
    carInfo.colorId = color;
    carInfo.bodyTypeId = 0;
    carInfo.regNumber = regNumber;
    carInfo.ownerChatId = chatId;

    carInfo.year = year;

    ApiCallback apiCallback =
        new ApiCallback(9, this, false,
            regActivity);
    // An empty patronymic is sent as null rather than as an empty string.
    if ("".equals(patronymic)) patronymic = null;
    App mainApp = App.instance;
    Long lastTime = mainApp.lastTime;
    DriverSubmitBody driverSubmitBody = new DriverSubmitBody();
    driverSubmitBody.lastName = lastName;
    driverSubmitBody.firstName = firstName;
    driverSubmitBody.patronymic = patronymic;
    driverSubmitBody.gender = 0;
    driverSubmitBody.birthDate = birthDate;
    driverSubmitBody.phone = userPhone;
    driverSubmitBody.carInfo = carInfo;
    driverSubmitBody.citizenship = citizenShip;
    driverSubmitBody.lastTime = lastTime;
    driverSubmitBody.deviceId = null;
    // The request runs asynchronously; its success or failure is handled by apiCallback, not here.
    mainApp.container.restModule().getHiveApi().initRegDriverInfo(driverSubmitBody).enqueue(apiCallback);
  }
}
