/*
 * Dialog button listener that only dismisses its dialog, whichever button index arrives.
 */
package app.ui.pin;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityLogin;

public final class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initialState = ActivityLogin.STATE_INITIAL;
        dialogInterface.dismiss();
    }
}
