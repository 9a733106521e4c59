/*
 * Click handler for a country choice in a picker, shared by ActivityLogin and FRegStep3. It stores
 * the chosen value as countryCode on the target and hides the picker. Type 0 casts the target to
 * ActivityLogin and any other type casts it to FRegStep3, so the type must match the object passed
 * in or the cast throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import app.config.LocaleUtils;

public final class ViewClickAction
implements View.OnClickListener
{
    public final int type;
    public final Object target;
    public final String value;


    public ViewClickAction(Object activusClass, String param, int clickType) {
        type = clickType;
        target = activusClass;
        value = param;
    }

    @Override public void onClick(View v) {
        switch (type) {
            case 0:
                ActivityLogin a = (ActivityLogin) target;
                a.countryCode = value;
                a.updateFlagIcon();

                // On the login screen the typed number and hint are cleared, then the mask and the
                // prefix label are rebuilt from the new code, with a space after the prefix.
                a.loginPhoneCode.setText("");
                a.loginPhoneCode.setHint("");
                a.setPhoneMask(LocaleUtils.formatPhoneMask(a.countryCode));
                a.loginPhoneCodePrefix.setText(LocaleUtils.getPhonePrefix(a.countryCode) + " ");
                a.loginCountrySelect.setVisibility(View.GONE);
                break;
            default:
                FRegStep3 f = (FRegStep3) target;
                f.countryCode = value;
                f.updateCountryUi();
                f.loginCountrySelect.setVisibility(View.GONE);
                break;
        }
    }
}
