/*
 * Debounced click listener that forwards each click to one start-registration activity action,
 * chosen by the index set when the listener is built.
 */
package app.ui.pin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityStartRegistration;

public final class RegistrationClickListener extends DebouncingOnClickListener {
    public final int                       index;
    public final ActivityStartRegistration registration;

    public RegistrationClickListener(ActivityStartRegistration activityStartRegistration, int i) {
        this.index = i;
        this.registration = activityStartRegistration;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        // 0 changes the server; 1 to 4 run the preparing handlers for registration, login back
        // input, input and register.
        switch (this.index) {
            case 0:
                this.registration.changeServer();
                return;
            case 1:
                this.registration.onPreparingReg();
                return;
            case 2:
                this.registration.onLoginBackInput();
                return;
            case 3:
                this.registration.onPreparingInput();
                return;
            case 4:
                this.registration.onPreparingRegister();
                return;
            // Any index above 4, or a negative one, runs the preparing-login handler.
            default:
                this.registration.onPreparingLogin();
                return;
        }
    }
}
