/*
 * Runs the phone sign-in and registration screen: a driver picks a country, enters a phone number,
 * then types either an SMS confirmation code or a registration code. The int field state chooses
 * which input is shown and which API call the main button makes. It is saved in the instance
 * bundle and, on a fresh start, read from the loginActivity shared preferences. onCreate must make
 * sure the country list exists before restoreState runs, because restoreState and the country
 * picker both read driverState.filteredList. Requests go through HRApi and answer through callback
 * objects built with this activity, and back navigation resets the saved step and returns to
 * ActivityStartRegistration.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;

import app.config.LocaleUtils;
import app.driver.orders.DriverState;
import app.dto.Country;
import app.inputfield.EditorActionHandler;
import app.inputmask.TextChangeHandler;
import login.LoginRegistrationCallback;
import app.stream.ApiCallback;
import app.ui.util.UiUtils;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;

public final class ActivityLogin extends AppCompatActivity
{
    public static final int STATE_INITIAL = 0; // начальное состояние
    public static final int STATE_CODE_SENDED = 1; // отправлен запрос на sms-код
    // ввод кода регистрации
    public static final int STATE_REG_PHONE = 2;

    /**
     * Kept so setPhoneMask can detach the previous handler before attaching a new one; null until
     * the first mask is set.
     */
    public TextChangeHandler phoneMaskWatcher = null;

    @BindView(R.id.login_flag_icon) ImageView loginFlagIcon;
    @BindView(R.id.login_flag_select) ImageView loginFlagSelect;
    @BindView(R.id.login_phone_code_prefix) TextView loginPhoneCodePrefix;
    @BindView(R.id.login_phone_code) EditText loginPhoneCode;
    @BindView(R.id.login_phone_place) LinearLayout loginPhonePlace;
    @BindView(R.id.login_notification_text) TextView loginNotificationText;
    @BindView(R.id.login_resendsms) ImageView loginResendSms;
    @BindView(R.id.login_counter) TextView loginCounter;
    @BindView(R.id.login_resendsms_clicker) LinearLayout loginResendsmsClicker;
    @BindView(R.id.login_requestcall) ImageView loginRequestcall;
    @BindView(R.id.login_requestcall_clicker) LinearLayout loginRequestcallClicker;
    @BindView(R.id.login_counter_place) LinearLayout loginCounterPlace;
    @BindView(R.id.login_enter_regcode_button) TextView loginEnterRegcodeButton;
    @BindView(R.id.login_main_button) TextView loginMainButton;

    @BindView(R.id.login_progressbar) FrameLayout loginProgressbar;
    @BindView(R.id.login_layout) LinearLayout loginLayout;

    // список стран
    @BindView(R.id.login_countries_list) LinearLayout loginCountriesList;
    @BindView(R.id.login_country_select) FrameLayout loginCountrySelect;

    /**
     * Read by onMainButtonClicked to choose between requesting a code, checking an SMS code and
     * checking a registration code; written to the bundle under "state".
     */
    public int state = STATE_INITIAL;
    /**
     * Holds the country prefix followed by the typed number once onMainButtonClicked builds it,
     * and is reused for the SMS, voice call and code-check requests.
     */
    public String phoneNumber;
    /**
     * ISO code of the chosen country; it keys the prefix, mask, name and flag lookups in
     * LocaleUtils.
     */
    public String countryCode;

    /**
     * A single timer instance is kept: both show methods cancel and restart it rather than create
     * another, and onDestroy cancels it.
     */
    public ResendTimer codeTimer = null;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Turns off fitting the window to the system bars, so the content is laid out behind them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        UiUtils.setupInsets(loginLayout);

        HRApi hiveApi = App.instance.container.getApiProvider().getHiveApi();
        DriverState driverState = App.instance.container.getDriverState();

        // The country list is needed before any state can be shown, since restoreState reads its
        // first entry. If it is not loaded yet it is fetched, and the callback gets the saved
        // bundle to restore later. With no API and no list, the screen shows an error and closes.
        if (driverState.filteredList == null && hiveApi != null)
        {
            hiveApi.getCountries().enqueue(new ApiCallback(8, this, false, savedInstanceState));
        }
        else if (driverState.filteredList == null)
        {
            Toast.makeText(getApplicationContext(), R.string.error_servers_reg, Toast.LENGTH_LONG).show();
            finish();
        }
        else restoreState(savedInstanceState);
    }

    public final void restoreState(@Nullable Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // A bundle from a recreated activity takes priority over the stored preferences and
            // also restores the country; the preferences path stores no country.
            state = savedInstanceState.getInt("state");
            phoneNumber = savedInstanceState.getString("phone");
            countryCode = savedInstanceState.getString("country");
        }
        else
        {
            // Without a bundle the last persisted step is used, defaulting to STATE_INITIAL. The
            // phone number is read only when a code was already sent, because the confirm view
            // shows it in its notice.
            state = getSharedPreferences("loginActivity", Context.MODE_PRIVATE).getInt("loginState", STATE_INITIAL);
            if (state == STATE_CODE_SENDED) phoneNumber = getSharedPreferences("loginActivity", Context.MODE_PRIVATE).getString("phone", "");
        }

        // Falls back to the first country in the list, so the list must hold at least one entry by
        // the time this runs.
        if (countryCode == null) countryCode = App.instance.container.getDriverState().filteredList.get(0).isoCode;

        // Any state other than STATE_INITIAL and STATE_CODE_SENDED, such as STATE_REG_PHONE, takes
        // the default branch.
        switch (state)
        {
            case STATE_INITIAL:

                loginMainButton.setText(R.string.login_request_code);
                updateMainButtonState();

                loginCounterPlace.setVisibility(View.GONE);

                loginPhoneCode.setHint("");
                // The label gets a trailing space: if getPhonePrefix returns "+7" it reads "+7 ",
                // while phoneNumber is later built from the prefix without that space.
                loginPhoneCodePrefix.setText(LocaleUtils.getPhonePrefix(countryCode) + " ");

                loginFlagIcon.setVisibility(View.VISIBLE);
                loginFlagSelect.setVisibility(View.VISIBLE);

                setPhoneMask(LocaleUtils.formatPhoneMask(countryCode));
                updateFlagIcon();

                loginEnterRegcodeButton.setVisibility(View.VISIBLE);

                // Opened in login-only mode, the screen hides the button that switches to
                // registration-code input.
                if (getIntent().getBooleanExtra("mode_login", false)) loginEnterRegcodeButton.setVisibility(View.GONE);

                break;

            case STATE_CODE_SENDED:

                showConfirmCodeInput();

                break;

            default:

                showRegCodeInput();

                break;
        }

        // The keyboard action handler is the same in every state, so it is attached once, after
        // the switch.
        loginPhoneCode.setOnEditorActionListener(new EditorActionHandler(this, 1));

        // Unless the intent sets mode_login to true, the state restored above is replaced by
        // STATE_REG_PHONE and the registration-code input is shown.
        if (getIntent().getBooleanExtra("mode_login", false)) return;

        state = STATE_REG_PHONE;

        showRegCodeInput();
    }

    /**
     * Switches the form to a 12-digit registration code: it hides the notice, clears the country
     * prefix, hides the counter block and the flags, and groups input into three blocks of four
     * digits. It does not change state; callers set STATE_REG_PHONE first.
     */
    public final void showRegCodeInput()
    {
        showNotification("", false);

        loginMainButton.setText(getString(R.string.login_confirm_code));

        loginPhoneCode.setText("");
        loginPhoneCode.requestFocus();
        loginPhoneCode.setHint(R.string.login_confirmation_code_12);
        loginPhoneCodePrefix.setText("");

        updateMainButtonState();

        loginCounterPlace.setVisibility(View.GONE);
        loginCounter.setVisibility(View.GONE);
        loginResendSms.setVisibility(View.GONE);

        loginFlagIcon.setVisibility(View.GONE);
        loginFlagSelect.setVisibility(View.GONE);

        setPhoneMask("#### #### ####");

        if (codeTimer != null)
        {
            codeTimer.cancel();
            codeTimer.start();
        }
        else
        {
            codeTimer = new ResendTimer(this, 0);
            codeTimer.start();
        }

        loginEnterRegcodeButton.setVisibility(View.GONE);
    }

    /**
     * Same switch as showRegCodeInput, but for the 4-digit SMS code. The notice names phoneNumber,
     * the counter block is visible, and the button to switch to a registration code stays visible.
     */
    public final void showConfirmCodeInput()
    {
        showNotification(getString(R.string.login_code_is_sended) + phoneNumber,true);

        loginMainButton.setText(getString(R.string.login_confirm_code));

        loginPhoneCode.setText("");
        loginPhoneCode.requestFocus();
        loginPhoneCode.setHint(R.string.login_confirmation_code);
        loginPhoneCodePrefix.setText("");

        updateMainButtonState();

        loginCounterPlace.setVisibility(View.VISIBLE);
        loginCounter.setVisibility(View.VISIBLE);
        loginResendSms.setVisibility(View.GONE);

        loginFlagIcon.setVisibility(View.GONE);
        loginFlagSelect.setVisibility(View.GONE);

        setPhoneMask("####");

        if (codeTimer != null)
        {
            codeTimer.cancel();
            codeTimer.start();
        }
        else
        {
            codeTimer = new ResendTimer(this, 0);
            codeTimer.start();
        }

        loginEnterRegcodeButton.setVisibility(View.VISIBLE);
    }

    public final void hideProgress()
    {
        loginProgressbar.setVisibility(View.GONE);
    }

    /**
     * With show false the text becomes INVISIBLE rather than GONE, so the notice keeps its space
     * and the views below do not shift; str is ignored in that case.
     */
    public final void showNotification(String str, boolean show)
    {
        TextView textView = findViewById(R.id.login_notification_text);
        if (show)
        {
            textView.setText(str);
            textView.setVisibility(View.VISIBLE);
        }
        else
        {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateFlagIcon()
    {
        // A code with no entry in countryFlagResources hides the flag icon entirely instead of
        // showing a leftover image.
        if (LocaleUtils.countryFlagResources.get(countryCode) != null)
        {
            loginFlagIcon.setImageResource(LocaleUtils.countryFlagResources.get(countryCode));
            loginFlagIcon.setVisibility(View.VISIBLE);
            return;
        }

        loginFlagIcon.setVisibility(View.GONE);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState)
    {
        // These keys are the ones restoreState reads when a bundle is present.
        super.onSaveInstanceState(outState);

        outState.putInt("state", state);
        outState.putString("phone", phoneNumber);
        outState.putString("country", countryCode);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Reports a screen view named aLogin to the app's analytics tracker on every resume.
        App.instance.getTracker().setScreenName("aLogin");
        App.instance.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public final void onDestroy()
    {
        if (codeTimer != null) codeTimer.cancel();
        codeTimer = null;

        super.onDestroy();
    }

    //============================================================================
    // методы привязанные ко вьюхам
    //============================================================================

    @OnClick(R.id.login_enter_regcode_button)
    public void onRegCodeClicked()
    {
        // The state is set before the views change, so the next main-button press sends a
        // registration code.
        state = STATE_REG_PHONE;
        showRegCodeInput();
    }

    @OnClick({R.id.login_flag_icon, R.id.login_flag_select})
    public void onSelectCountryClicked()
    {
        // The picker overlay is made visible first. Rows from any earlier opening are removed so
        // the list is not added twice.
        loginCountrySelect.setVisibility(View.VISIBLE);

        loginCountriesList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        DriverState driverState = App.instance.container.getDriverState();

        if (driverState.filteredList == null)
        {
            Toast.makeText(this.getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            return;
        }

        int count = 0;

        for (Country country : driverState.filteredList)
        {
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.i_login_country, loginCountriesList, false);

            CountryViewHolder holder = new CountryViewHolder(view);

            String countryCode = country.isoCode;

            Integer resId = LocaleUtils.countryFlagResources.get(countryCode);

            // A country without a flag still gets an image in its row, but the image is made
            // INVISIBLE, so it keeps its space and the row lines up with the others.
            if (resId == null)
            {
                holder.iLoginCountryFlag.setImageResource(LocaleUtils.countryFlagResources.get("ru"));
                holder.iLoginCountryFlag.setVisibility(View.INVISIBLE);
            }
            else holder.iLoginCountryFlag.setImageResource(resId);

            // The prefix label is left unset when the lookup yields just "+".
            if (!"+".equals(LocaleUtils.getPhonePrefix(countryCode))) holder.iLoginCountryPrefix.setText(LocaleUtils.getPhonePrefix(countryCode));
            holder.iLoginCountryName.setText(LocaleUtils.getCountryName(countryCode));

            // Only the last row hides its divider: with three countries count runs 0, 1, 2, and
            // row 2 equals size minus one.
            if (count == (driverState.filteredList.size() - 1)) holder.iLoginCountryDivider.setVisibility(View.GONE);

            loginCountriesList.addView(view);

            // Each row's listener receives that row's own ISO code, taken inside the loop.
            view.setOnClickListener(new ViewClickAction(this, countryCode, 0));

            count++;
        }
    }

    @OnClick(R.id.login_phone_code)
    public void onLoginHintClicked()
    {
        // Tapping the field reveals the input area, focuses it and asks the input method to show
        // the keyboard. It then re-enables the main button, because updateMainButtonState depends
        // on loginPhonePlace being visible.
        loginPhonePlace.setVisibility(View.VISIBLE);
        loginPhoneCode.requestFocus();

        if (loginPhoneCode != null)
        {
            final View view = loginPhoneCode;
            InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(
                    INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, 0);
        }

        updateMainButtonState();
    }

    @OnClick(R.id.login_main_button)
    public void onMainButtonClicked()
    {
        // In STATE_INITIAL the button requests a code rather than checking one, and
        // onSendSmsClicked acts only while loginResendSms is visible.
        if (state == STATE_INITIAL)
        {
            // вводится номер телефона
            phoneNumber = LocaleUtils.getPhonePrefix(countryCode) + loginPhoneCode.getText().toString();
            // запросить однократный пароль
            onSendSmsClicked();

            return;
        }

        String pin = loginPhoneCode.getText().toString();
        // The progress overlay and waiting notice are shown before the API is looked up.
        loginProgressbar.setVisibility(View.VISIBLE);
        showNotification(getString(R.string.checkingSMSCodeWaitForConfirmation), true);

        HRApi hiveApi = App.instance.container.getApiProvider().getHiveApi();

        // With no API the screen cannot proceed, so it shows an error and closes.
        if (hiveApi == null)
        {
            Toast.makeText(getApplicationContext(), R.string.error_servers_reg, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Both code checks share this callback type; the argument 0 differs from the 1 used for
        // the voice call request.
        LoginRegistrationCallback callback = new LoginRegistrationCallback(this, 0);

        // Registration codes are typed with the spaces of the 12-digit mask, so they are stripped:
        // "1234 5678 9012" is sent as "123456789012". The SMS code, masked as "####", is sent as
        // typed together with phoneNumber.
        if (state == STATE_REG_PHONE)
        {
            // отправить код регистрации
            hiveApi.verifyDirectRegistration12(pin.replaceAll(" ", "")).enqueue(callback);
        }
        else
        {
            // вход в сервис
            hiveApi.verifyDirectRegistration(phoneNumber, pin).enqueue(callback);
        }
    }

    @OnClick(R.id.login_resendsms_clicker)
    public void onSendSmsClicked()
    {
        // Clicks are ignored while the resend icon is hidden; both show methods hide it on entry.
        if (loginResendSms.getVisibility() != View.VISIBLE) return;

        loginProgressbar.setVisibility(View.VISIBLE);
        showNotification(getString(R.string.smsCodeRequested), true);

        RegistrationCallback callback = new RegistrationCallback(this, 0);

        HRApi hiveApi = App.instance.container.getApiProvider().getHiveApi();

        if (hiveApi == null)
        {
            Toast.makeText(getApplicationContext(), R.string.error_servers_reg, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Requests a code for phoneNumber, which must already hold the prefix and the number.
        hiveApi.directRegistration(phoneNumber).enqueue(callback);
    }

    @OnClick(R.id.login_requestcall_clicker)
    public void onRequestCallClicked()
    {
        // Asks for the code by a "voice" call to phoneNumber. Without an API it returns before any
        // request is made.
        loginProgressbar.setVisibility(View.VISIBLE);

        LoginRegistrationCallback callback = new LoginRegistrationCallback(this, 1);

        HRApi hiveApi = App.instance.container.getApiProvider().getHiveApi();

        if (hiveApi == null) return;

        hiveApi.verifyLoginRequestCallClicker(phoneNumber, "voice").enqueue(callback);
    }

    @OnClick(R.id.login_country_select)
    public void onLoginCountrySelectClicked()
    {
        // Tapping the overlay itself closes the picker, while the country rows handle their own
        // clicks.
        loginCountrySelect.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed()
    {
        // Resets the persisted step and phone so a later start without a bundle begins at
        // STATE_INITIAL. It then opens the start-of-registration screen and closes this one.
        getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit().putInt("loginState", STATE_INITIAL).putString("phone", "").apply();

        Intent intent = new Intent(ActivityLogin.this, ActivityStartRegistration.class);
        startActivity(intent);

        finish();
    }

    // изменение маски ввода
    public final void setPhoneMask(String mask)
    {
        // The old handler is removed first, so two mask handlers are never attached to the field
        // together.
        if (phoneMaskWatcher != null) loginPhoneCode.removeTextChangedListener(phoneMaskWatcher);

        phoneMaskWatcher = new TextChangeHandler(mask);
        loginPhoneCode.addTextChangedListener(phoneMaskWatcher);
    }

    // активность кнопки в зависимости от видимости поля ввода
    public final void updateMainButtonState()
    {
        // Colours are ARGB. Disabled text is white at alpha 0x60 (96 of 255, about 38%) and
        // enabled text is white at 0xa0 (160 of 255, about 63%); clickability follows the same
        // split.
        if (loginPhonePlace.getVisibility() != View.VISIBLE)
        {
            loginMainButton.setBackgroundResource(R.drawable.login_button_disabled);
            loginMainButton.setTextColor(0x60ffffff);
            loginMainButton.setClickable(false);
        }
        else
        {
            loginMainButton.setBackgroundResource(R.drawable.login_button_enabled);
            loginMainButton.setTextColor(0xa0ffffff);
            loginMainButton.setClickable(true);
        }
    }

    /**
     * Holds the views of one inflated country row. ButterKnife.bind fills its five fields through
     * the generated ActivityLogin$CountryViewHolder_ViewBinding, so a new row is ready to use as
     * soon as it is built.
     */
    public static final class CountryViewHolder
    {
        @BindView(R.id.i_login_country_flag) ImageView iLoginCountryFlag;
        @BindView(R.id.i_login_country_prefix) TextView iLoginCountryPrefix;
        @BindView(R.id.i_login_country_name) TextView iLoginCountryName;
        @BindView(R.id.i_login_country_line) LinearLayout iLoginCountryLine;
        @BindView(R.id.i_login_country_divider) View iLoginCountryDivider;

        public CountryViewHolder(LinearLayout view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
