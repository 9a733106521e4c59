/*
 * Connects ActivityLogin's annotated view fields to the inflated layout and attaches click
 * listeners for eight of its views. The constructor looks up each id in source, casts the view to
 * the field's type and stores it on the activity. For each clickable view it also keeps the view
 * in a field of its own and sets a LoginClickListener carrying the activity and an index from 0 to
 * 7. unbind reverses both steps and may run only once, since it clears target and throws if called
 * again.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.pin.LoginClickListener;
import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ActivityLogin_ViewBinding implements Unbinder
{
    public ActivityLogin target;

    /**
     * These keep the views that got listeners, so unbind can remove those listeners later.
     */
    public View flagIconView;
    public View flagSelectView;
    public View phoneCodeView;
    public View resendSmsClickerView;
    public View requestCallClickerView;
    public View regCodeButtonView;
    public View mainButtonView;
    public View countrySelectView;

    @UiThread
    public ActivityLogin_ViewBinding(ActivityLogin target, View source)
    {
        this.target = target;

        View view;
        
        // The message names both the field and the method meant for the view. findRequiredView
        // throws with it if the id is absent, and castView throws if the type differs.
        view = Utils.findRequiredView(source, R.id.login_flag_icon, "field 'loginFlagIcon' and method 'onSelectCountryClicked'");
        target.loginFlagIcon = Utils.castView(view, R.id.login_flag_icon, "field 'loginFlagIcon'", ImageView.class);
        flagIconView = view;
        // Indices follow the order of binding: flag icon 0, flag select 1, phone field 2, resend
        // 3, call request 4, registration-code button 5, main button 6, country overlay 7.
        view.setOnClickListener(new LoginClickListener(target, 0));
        
        view = Utils.findRequiredView(source, R.id.login_flag_select, "field 'loginFlagSelect' and method 'onSelectCountryClicked'");
        target.loginFlagSelect = Utils.castView(view, R.id.login_flag_select, "field 'loginFlagSelect'", ImageView.class);
        flagSelectView = view;
        view.setOnClickListener(new LoginClickListener(target, 1));
        
        // Views without a click handler are looked up and cast in one step, and no reference to
        // them is kept.
        target.loginPhoneCodePrefix = Utils.findRequiredViewAsType(source, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'", TextView.class);
        
        view = Utils.findRequiredView(source, R.id.login_phone_code, "field 'loginPhoneCode' and method 'onLoginHintClicked'");
        target.loginPhoneCode = Utils.castView(view, R.id.login_phone_code, "field 'loginPhoneCode'", EditText.class);
        phoneCodeView = view;
        view.setOnClickListener(new LoginClickListener(target, 2));
        
        target.loginPhonePlace = Utils.findRequiredViewAsType(source, R.id.login_phone_place, "field 'loginPhonePlace'", LinearLayout.class);
        
        target.loginNotificationText = Utils.findRequiredViewAsType(source, R.id.login_notification_text, "field 'loginNotificationText'", TextView.class);
        
        target.loginResendSms = Utils.findRequiredViewAsType(source, R.id.login_resendsms, "field 'loginResendSms'", ImageView.class);
        
        target.loginCounter = Utils.findRequiredViewAsType(source, R.id.login_counter, "field 'loginCounter'", TextView.class);
        
        view = Utils.findRequiredView(source, R.id.login_resendsms_clicker, "field 'loginResendsmsClicker' and method 'onSendSmsClicked'");
        target.loginResendsmsClicker = Utils.castView(view, R.id.login_resendsms_clicker, "field 'loginResendsmsClicker'", LinearLayout.class);
        resendSmsClickerView = view;
        view.setOnClickListener(new LoginClickListener(target, 3));
        
        target.loginRequestcall = Utils.findRequiredViewAsType(source, R.id.login_requestcall, "field 'loginRequestcall'", ImageView.class);
        
        view = Utils.findRequiredView(source, R.id.login_requestcall_clicker, "field 'loginRequestcallClicker' and method 'onRequestCallClicked'");
        target.loginRequestcallClicker = Utils.castView(view, R.id.login_requestcall_clicker, "field 'loginRequestcallClicker'", LinearLayout.class);
        requestCallClickerView = view;
        view.setOnClickListener(new LoginClickListener(target, 4));
        
        target.loginCounterPlace = Utils.findRequiredViewAsType(source, R.id.login_counter_place, "field 'loginCounterPlace'", LinearLayout.class);
        
        view = Utils.findRequiredView(source, R.id.login_enter_regcode_button, "field 'loginEnterRegcodeButton' and method 'onRegCodeClicked'");
        target.loginEnterRegcodeButton = Utils.castView(view, R.id.login_enter_regcode_button, "field 'loginEnterRegcodeButton'", TextView.class);
        regCodeButtonView = view;
        view.setOnClickListener(new LoginClickListener(target, 5));
        
        view = Utils.findRequiredView(source, R.id.login_main_button, "field 'loginMainButton' and method 'onMainButtonClicked'");
        target.loginMainButton = Utils.castView(view, R.id.login_main_button, "field 'loginMainButton'", TextView.class);
        mainButtonView = view;
        view.setOnClickListener(new LoginClickListener(target, 6));
        
        target.loginProgressbar = Utils.findRequiredViewAsType(source, R.id.login_progressbar, "field 'loginProgressbar'", FrameLayout.class);
        
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
        
        target.loginCountriesList = Utils.findRequiredViewAsType(source, R.id.login_countries_list, "field 'loginCountriesList'", LinearLayout.class);
        
        // The whole overlay is clickable, which matches onLoginCountrySelectClicked hiding it.
        view = Utils.findRequiredView(source, R.id.login_country_select, "field 'loginCountrySelect' and method 'onLoginCountrySelectClicked'");
        target.loginCountrySelect = Utils.castView(view, R.id.login_country_select, "field 'loginCountrySelect'", FrameLayout.class);
        countrySelectView = view;
        view.setOnClickListener(new LoginClickListener(target, 7));
    }

    @Override
    public final void unbind()
    {
        ActivityLogin target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulls every bound field on the activity, so the activity no longer holds its views
        // through them.
        target.loginFlagIcon = null;
        target.loginFlagSelect = null;
        target.loginPhoneCodePrefix = null;
        target.loginPhoneCode = null;
        target.loginPhonePlace = null;
        target.loginNotificationText = null;
        target.loginResendSms = null;
        target.loginCounter = null;
        target.loginResendsmsClicker = null;
        target.loginRequestcall = null;
        target.loginRequestcallClicker = null;
        target.loginCounterPlace = null;
        target.loginEnterRegcodeButton = null;
        target.loginMainButton = null;
        target.loginProgressbar = null;
        target.loginLayout = null;
        target.loginCountriesList = null;
        target.loginCountrySelect = null;
        
        // Each kept view loses the listener set in the constructor, and the reference to the view
        // is then dropped.
        flagIconView
                .setOnClickListener(null);
        flagIconView = null;
        
        flagSelectView
                .setOnClickListener(null);
        flagSelectView = null;
        
        phoneCodeView
                .setOnClickListener(null);
        phoneCodeView = null;
        
        resendSmsClickerView
                .setOnClickListener(null);
        resendSmsClickerView = null;
        
        requestCallClickerView
                .setOnClickListener(null);
        requestCallClickerView = null;
        
        regCodeButtonView
                .setOnClickListener(null);
        regCodeButtonView = null;
        
        mainButtonView
                .setOnClickListener(null);
        mainButtonView = null;
        
        countrySelectView
                .setOnClickListener(null);
        countrySelectView = null;
    }
}
