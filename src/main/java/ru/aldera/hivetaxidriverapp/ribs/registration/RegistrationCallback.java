/*
 * Handles Retrofit replies for three registration screens in one callback class, choosing the
 * screen by the kind given at construction and casting target to match. Kind 0 handles the phone
 * login request on ActivityLogin, moving on to code confirmation or showing errors. Kind 1 turns
 * the server's registration-number masks into LabeledRange entries from a fixed table of formats,
 * icons, flags and keyboards, and publishes them to the driver state. Any other kind fills an
 * FRegListData list with its adapter, click listener and filter watcher. Most branches first check
 * that their screen is still finishing-free or visible before touching views.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.FormatFlagsConversionMismatchException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapters.FRegListAdapter;
import app.dto.LabeledRange;
import app.dto.ListResponse;
import app.ui.pin.FleetItemClickListener;
import app.ui.pin.LoginDialogDismissListener;
import app.config.LocaleUtils;
import timber.log.Timber;
import app.session.ArrayHelper;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRLoginResult;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HelperRegNum;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.RegNumMask;

public final class RegistrationCallback implements Callback {

    /**
     * 0 = ActivityLogin
     * 1 = ActivityStartRegistration
     * other = FRegListData
     */
    public final int kind;

    /**
     * Held as Object and cast inside each callback, so a target whose type does not fit kind fails
     * with ClassCastException only when the reply or failure arrives, not at construction.
     */
    public final Object target;

    public RegistrationCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Retrofit calls this for every HTTP response, including error statuses, where body() is null;
     * each branch below treats a null body as a failed request.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                final ActivityLogin instance = (ActivityLogin) target;
                final HRLoginResult loginResult = (HRLoginResult) response.body();

                // Returning here means no toast, dialog or preference write happens for an
                // activity that is closing, and its progress indicator is left as it was.
                if (instance.isFinishing()) {
                    return;
                }
                // Progress is hidden before any outcome is chosen, so each path below only has to
                // pick between the error UI and the next step.
                instance.hideProgress();

                // Show Error Message or go to the next step
                if (loginResult == null) {
                    Toast.makeText(instance.getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();

                    // The same showNotification("", false) call follows both error paths, the
                    // missing body and the server error, while the success path skips it.
                    instance.showNotification("", false);
                } else if (loginResult.error != null) {
                    // Code "-40833" is the only server error that gets a modal dialog naming the
                    // entered phone; every other error code is shown only as a toast of the
                    // server's message.
                    if ("-40833".equals(loginResult.error.code)) {
                        String phoneName;
                        final AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                        builder.setTitle(R.string.error_reg_phone);
                        // When a prefix is present it is joined to the typed phone code with a
                        // space, so prefix "+7" and field text "555" give "+7 555"; a null prefix
                        // leaves just "555".
                        final String phonePrefix = LocaleUtils.getPhonePrefix(instance.countryCode);
                        phoneName = instance.getString(R.string.value_err_phone);
                        try {
                            phoneName = String.format(phoneName, (phonePrefix != null ? phonePrefix + " " : "") + instance.loginPhoneCode.getText().toString());
                        } catch (FormatFlagsConversionMismatchException e) {
                            e.printStackTrace();
                        }
                        builder.setMessage(phoneName);
                        builder.setPositiveButton("OK", new LoginDialogDismissListener());
                        builder.show();
                    } else {
                        Toast.makeText(instance.getApplicationContext(), loginResult.error.message, Toast.LENGTH_LONG).show();
                    }

                    instance.showNotification("", false);
                } else {
                    // Success switches the activity to state 1 and the code input, then stores
                    // that state and instance.phoneNumber in the "loginActivity" preferences under
                    // loginState and phone; apply() updates memory at once and writes to disk in
                    // the background.
                    instance.state = 1;
                    instance.showConfirmCodeInput();
                    instance.getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit()
                            .putInt("loginState", instance.state)
                            .putString("phone", instance.phoneNumber)
                            .apply();
                }
                break;
            }

            case 1: {
                final ActivityStartRegistration instance = (ActivityStartRegistration) target;
                // The body is cast to HelperRegNum; a null body or a null result list both fall
                // through to showInputButtons at the end of this branch.
                final HelperRegNum resp = (HelperRegNum) response.body();

                if (instance.isFinishing()) {
                    return;
                }

                if (resp != null && resp.result != null) {
                    // The server's list is kept on the activity and then sorted in place, so
                    // organizationList and resp.result are the same list object and both end up in
                    // the same order.
                    instance.organizationList = resp.result;

                    long org = 0;
                    final List<LabeledRange> organizations = new ArrayList<>();

                    // Only lists of more than two masks are sorted, so lists of one or two keep
                    // the server's order. compareValues orders by maskName, and a null name sorts
                    // before any non-null name.
                    if (instance.organizationList.size() > 2) {
                        Collections.sort(instance.organizationList, (first, second) -> kotlin.comparisons.ComparisonsKt.compareValues(first.maskName, second.maskName));
                    }
                    // For each mask the inner loop walks the fixed table below. It adds one
                    // LabeledRange per table row whose org value equals mask.maskId, so one mask
                    // can yield several entries and a mask whose id matches no row yields none.
                    for (RegNumMask mask : instance.organizationList) {
                        final int organizationId = mask.maskId;
                        final String organizationName = mask.maskName;
                        String format = "## ### UUU";
                        Integer icon = R.drawable.uz;
                        Integer flag = R.drawable.uz_0;
                        int keyboard = R.xml.rus_full_kbd;
                        // Each value from ArrayHelper.ordinals(32) selects one table row. Rows 1
                        // to 32 each set org, format, icon, flag and keyboard; a value outside
                        // that range reaches the default, where throw null raises a
                        // NullPointerException.
                        for (int x : ArrayHelper.ordinals(32)) {
                            switch (x) {
                                case 1: {
                                    org = 31L;
                                    format = "##-UU-###";
                                    icon = R.drawable.az;
                                    flag = R.drawable.az_0;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 2: {
                                    org = 51L;
                                    format = "## UU ###";
                                    icon = R.drawable.am;
                                    flag = R.drawable.am_0;
                                    keyboard = R.xml.am_kbd;
                                    break;
                                }
                                case 3: {
                                    org = 51L;
                                    format = "### UU ##";
                                    icon = R.drawable.am;
                                    flag = R.drawable.am_1;
                                    keyboard = R.xml.am_kbd;
                                    break;
                                }
                                case 4: {
                                    org = 112L;
                                    format = "# TUX ####";
                                    icon = R.drawable.by;
                                    flag = R.drawable.by_0;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 5: {
                                    org = 112L;
                                    format = "#### UU-#";
                                    icon = R.drawable.by;
                                    flag = R.drawable.by_1;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 6: {
                                    org = 268L;
                                    format = "UU-###-UU";
                                    icon = R.drawable.ge;
                                    flag = R.drawable.ge_0;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 7: {
                                    org = 268L;
                                    format = "UUU-##";
                                    icon = R.drawable.ge;
                                    flag = R.drawable.ge_1;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                // Several rows share an org value. A mask with maskId 398 matches
                                // rows 8 to 11 and gets four entries, with formats "U ### UU", "U
                                // ### UUU", "### UU ##" and "### UUU ##", all using the kz icon
                                // and the en_all keyboard.
                                case 8: {
                                    org = 398L;
                                    format = "U ### UU";
                                    icon = R.drawable.kz;
                                    flag = R.drawable.kz_0;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 9: {
                                    org = 398L;
                                    format = "U ### UUU";
                                    icon = R.drawable.kz;
                                    flag = R.drawable.kz_1;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 10: {
                                    org = 398L;
                                    format = "### UU ##";
                                    icon = R.drawable.kz;
                                    flag = R.drawable.kz_2;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 11: {
                                    org = 398L;
                                    format = "### UUU ##";
                                    icon = R.drawable.kz;
                                    flag = R.drawable.kz_3;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 12: {
                                    org = 417L;
                                    format = "## ### UU";
                                    icon = R.drawable.kg;
                                    flag = R.drawable.kg_0;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 13: {
                                    org = 417L;
                                    format = "## ### UUU";
                                    icon = R.drawable.kg;
                                    flag = R.drawable.kg_1;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 14: {
                                    org = 417L;
                                    format = "### UU";
                                    icon = R.drawable.kg;
                                    flag = R.drawable.kg_2;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 15: {
                                    org = 417L;
                                    format = "#### UU";
                                    icon = R.drawable.kg;
                                    flag = R.drawable.kg_3;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 16: {
                                    org = 417L;
                                    format = "U #### U";
                                    icon = R.drawable.kg;
                                    flag = R.drawable.kg_4;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 17: {
                                    org = 417L;
                                    format = "U #### UU";
                                    icon = R.drawable.kg;
                                    flag = R.drawable.kg_5;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 18: {
                                    org = 498L;
                                    format = "UUU ###";
                                    icon = R.drawable.md;
                                    flag = R.drawable.md_0;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                // Rows 19 to 22 share org 643 and are the only rows using rus_kbd
                                // or rus_full_kbd; rows 2 and 3 use am_kbd, and every other row
                                // uses en_all.
                                case 19: {
                                    org = 643L;
                                    format = "U ### UU ##";
                                    icon = R.drawable.ru;
                                    flag = R.drawable.rus_0;
                                    keyboard = R.xml.rus_kbd;
                                    break;
                                }
                                case 20: {
                                    org = 643L;
                                    format = "U ### UU ###";
                                    icon = R.drawable.ru;
                                    flag = R.drawable.rus_1;
                                    keyboard = R.xml.rus_kbd;
                                    break;
                                }
                                case 21: {
                                    org = 643L;
                                    format = "##-## UUU";
                                    icon = R.drawable.ru;
                                    flag = R.drawable.rus_2;
                                    keyboard = R.xml.rus_full_kbd;
                                    break;
                                }
                                case 22: {
                                    org = 643L;
                                    format = "U #### UU";
                                    icon = R.drawable.ru;
                                    flag = R.drawable.rus_3;
                                    keyboard = R.xml.rus_full_kbd;
                                    break;
                                }
                                case 23: {
                                    org = 792L;
                                    format = "## U ####";
                                    icon = R.drawable.tr;
                                    flag = R.drawable.tr_0;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                // Rows 24 to 27 share org 792 and the same format "U #### UU",
                                // differing only in flag, so a matching mask gets four entries
                                // with identical formats.
                                case 24: {
                                    org = 792L;
                                    format = "U #### UU";
                                    icon = R.drawable.tr;
                                    flag = R.drawable.tr_1;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 25: {
                                    org = 792L;
                                    format = "U #### UU";
                                    icon = R.drawable.tr;
                                    flag = R.drawable.tr_2;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 26: {
                                    org = 792L;
                                    format = "U #### UU";
                                    icon = R.drawable.tr;
                                    flag = R.drawable.tr_3;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 27: {
                                    org = 792L;
                                    format = "U #### UU";
                                    icon = R.drawable.tr;
                                    flag = R.drawable.tr_4;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 28: {
                                    org = 804L;
                                    format = "UU #### UU";
                                    icon = R.drawable.ua;
                                    flag = R.drawable.ua_0;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 29: {
                                    org = 804L;
                                    format = "UU #### U";
                                    icon = R.drawable.ua;
                                    flag = R.drawable.ua_1;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 30: {
                                    org = 804L;
                                    format = "### ## UU";
                                    icon = R.drawable.ua;
                                    flag = R.drawable.ua_2;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 31: {
                                    org = 860L;
                                    format = "## ### UUU";
                                    icon = R.drawable.uz;
                                    flag = R.drawable.uz_0;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                case 32: {
                                    org = 860L;
                                    format = "## U ### UU";
                                    icon = R.drawable.uz;
                                    flag = R.drawable.uz_1;
                                    keyboard = R.xml.en_all;
                                    break;
                                }
                                default:
                                    throw null;
                            }

                            // org is a long and maskId an int, so the int is widened for the test.
                            // org is declared outside the mask loop, but the row just selected
                            // always reassigns it before this comparison.
                            if (org == organizationId) {
                                // Every value that reaches this point got through the first
                                // switch, so it is one of 1 to 32, and any match adds an entry
                                // built from that row's values.
                                switch (x) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24:
                                    case 25:
                                    case 26:
                                    case 27:
                                    case 28:
                                    case 29:
                                    case 30:
                                    case 31:
                                    case 32: {
                                        organizations.add(new LabeledRange(organizationName, format, org, icon, flag, keyboard));
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // When no mask matched any row, or the server sent an empty list, the activity
                    // falls back to showInputButtons, the same path as a missing body.
                    if (organizations.isEmpty()) {
                        instance.showInputButtons();
                    } else {
                        // On at least one match the entries are published through the app
                        // container's driver state, and the screen swaps from progress and input
                        // buttons to the preparing buttons. blockBack is cleared here, the only
                        // place in this callback that does so.
                        App.instance.container.getDriverState().numberMasks = organizations;
                        instance.toolbar.setVisibility(View.GONE);
                        instance.startRegProgressFrame.setVisibility(View.GONE);
                        instance.preparingContButtons.setVisibility(View.VISIBLE);
                        instance.inputContButtons.setVisibility(View.GONE);
                        instance.blockBack = false;
                    }
                } else {
                    instance.showInputButtons();
                }
                break;
            }

            // Any kind other than 0 and 1 lands here. When the fragment is not visible the reply
            // is ignored entirely, and its progress is not hidden either.
            default: {
                FRegListData instance = (FRegListData) target;
                ListResponse response1 = (ListResponse) response.body();
                if (instance.isVisible()) {
                    instance.hideProgress();
                    if (response1 == null) {
                        instance.showAccessError();
                        // break leaves the switch at once, so a missing body skips all list setup
                        // after the access error is shown.
                        break;
                    }
                    if (response1.error != null) {
                        // The server's code and message are logged through Timber, and only the
                        // message is shown to the user.
                        Object[] param = {"initRegistration failed:" + response1.error.code + " " + response1.error.message};
                        Timber.d("ru.aldera.hivetaxidriverapp.ribs.registration.FRegListData", param);
                        instance.showMessage(response1.error.message);
                    } else {
                        // getActivity() is null when the fragment is not attached, and then
                        // nothing below runs; an attached host must be an ActivityRegistration or
                        // the cast throws.
                        final ActivityRegistration activity = (ActivityRegistration) instance.getActivity();
                        if (activity != null) {
                            // mode picks the title: 1 brand, 2 model, 3 color, 4 body type. Any
                            // other mode leaves the title unchanged but still fills the list
                            // below.
                            switch (instance.mode) {
                                case 1: {
                                    {
                                        String s = instance.getResources().getString(R.string.reg_select_brand);
                                        if (s != null && activity.vTitle != null) {
                                            activity.vTitle.setText(s);
                                        }
                                    }
                                    break;
                                }

                                case 4: {
                                    {
                                        String s = instance.getResources().getString(R.string.reg_select_type_of_body);
                                        if (s != null && activity.vTitle != null) {
                                            activity.vTitle.setText(s);
                                        }
                                    }
                                    break;
                                }

                                case 2: {
                                    {
                                        String s = instance.getResources().getString(R.string.reg_select_model);
                                        if (s != null && activity.vTitle != null) {
                                            activity.vTitle.setText(s);
                                        }
                                    }
                                    break;
                                }

                                case 3: {
                                    {
                                        String s = instance.getResources().getString(R.string.reg_select_color);
                                        if (s != null && activity.vTitle != null) {
                                            activity.vTitle.setText(s);
                                        }
                                    }
                                    break;
                                }
                            }
                            // The adapter is built over the same items list the fragment keeps.
                            // The click listener and a RegTextWatcher of kind 0 are both bound to
                            // the fragment, and the filter field gets 20 px of left padding.
                            instance.items = response1.result;
                            instance.selected = new FRegListAdapter(instance.requireContext(), instance.items);
                            instance.regListSearch.setAdapter(instance.selected);
                            instance.regListSearch.setOnItemClickListener(new FleetItemClickListener(instance));
                            instance.regEditFilter.setPadding(20, 0, 0, 0);
                            instance.regEditFilter.addTextChangedListener(new RegTextWatcher(instance, 0));
                        }
                    }
                }
                break;
            }
        }

    }

    /**
     * Retrofit calls this when the request could not be made or its response could not be
     * processed; the same kind dispatch as onResponse applies.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0: {
                t.printStackTrace();
                // The current URL is invalidated before the finishing check, so the helper's state
                // changes even for a closing activity. A true result shows the notification reset
                // and the access-error toast; false skips both and calls the activity's
                // onSendSmsClicked instead.
                final boolean needToInvalidateUrl = App.instance.container.networkProvider().getCentralLoginHelper().invalidateCurrentLocalUrl();
                ActivityLogin instance = (ActivityLogin) target;

                if (instance.isFinishing()) {
                    break;
                }

                instance.hideProgress();

                if (needToInvalidateUrl) {
                    instance.showNotification("", false);
                    Toast.makeText(instance.getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
                } else {
                    instance.onSendSmsClicked();
                }
                break;
            }

            // The error is logged and the input buttons are shown, as on the missing-body path of
            // onResponse, unless the activity is finishing.
            case 1: {
                ActivityStartRegistration instance = (ActivityStartRegistration) this.target;
                if (!instance.isFinishing()) {
                    Timber.e(t);
                    instance.showInputButtons();
                }
                break;
            }

            // Unlike onResponse, this branch does not check isVisible, so progress is hidden and
            // the access error is shown whatever state the fragment is in.
            default: {
                FRegListData instance = (FRegListData) target;
                instance.hideProgress();
                instance.showAccessError();
                break;
            }
        }

    }
}
