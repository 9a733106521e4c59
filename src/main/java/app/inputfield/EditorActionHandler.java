/*
 * Maps IME editor actions to screen methods for six screens, with kind choosing both the target's
 * type and the action to run. Each branch casts target to its screen type, reacts only to one
 * action id, and either consumes the event by returning true or lets default handling go on.
 */
package app.inputfield;

import android.view.KeyEvent;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogRouter;
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogView;
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityLogin;
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityStartHiveTaxiDriverApp;
import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep3;
import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep4;
import ru.aldera.hivetaxidriverapp.ribs.registration.FValidateCallsign;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    // action id 6 is the "done" IME action, 4 is "send"
    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        boolean handled = true;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // For "done" the event is consumed even when the dialog stays open. This happens
                // when the view is not initiallyValid or the validator rejects the text.
                if (n == 6) {
                    EditDialogView editDialogView = (EditDialogView) target;
                    if (editDialogView.initiallyValid) {
                        String string = editDialogView.getInputText();
                        InputFieldViewModel viewModel = (InputFieldViewModel) editDialogView.presenter;
                        // The dialog closes only if the view's presenter's config validator
                        // accepts the current text. presenter must be an InputFieldViewModel.
                        if (viewModel.config.validator.validate(string)) {
                            ((EditDialogRouter) viewModel.getRouter()).close();
                        }
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 1: {
                int state = ActivityLogin.STATE_INITIAL;
                ActivityLogin activityLogin = (ActivityLogin) target;
                // "send" runs the main button's action, but the branch always returns false, so
                // default IME handling still runs.
                if (n == 4) {
                    activityLogin.onMainButtonClicked();
                }
                return false;
            }
            case 2: {
                int state = ActivityStartHiveTaxiDriverApp.MAX_ATTEMPTS_UNUSED;
                ActivityStartHiveTaxiDriverApp activityStartHiveTaxiDriverApp = (ActivityStartHiveTaxiDriverApp) target;
                if (n == 6) {
                    activityStartHiveTaxiDriverApp.sendCode();
                } else {
                    handled = false;
                }
                return handled;
            }
            case 3: {
                FRegStep3 fRegStep3 = (FRegStep3) target;
                // Like kind 1, "send" triggers the step, and false always leaves the event
                // unconsumed.
                if (n == 4) {
                    fRegStep3.sendStepTreeSms();
                }
                return false;
            }
            case 4: {
                FRegStep4 fRegStep4 = (FRegStep4) target;
                if (n == 4) {
                    fRegStep4.sendStepTreeCode();
                }
                return false;
            }
            // Any kind other than 0 to 4 lands here and treats target as FValidateCallsign.
            default: {
                FValidateCallsign fValidateCallsign = (FValidateCallsign) target;
                if (n == 6) {
                    fValidateCallsign.sendFvPin();
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    /**
     * object must match the type that kind selects in onEditorAction; otherwise the first editor
     * action throws ClassCastException.
     */
    public EditorActionHandler(Object object, int n) {
        this.kind = n;
        this.target = object;
    }
}
