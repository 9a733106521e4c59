/*
 * Debounced click listener that routes each click to one login activity handler, chosen by the
 * index fixed at construction.
 */
package app.ui.pin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityLogin;

public final class LoginClickListener extends DebouncingOnClickListener {
    public final int           index;
    public final ActivityLogin activity;

    public LoginClickListener(ActivityLogin activityLogin, int i) {
        this.index = i;
        this.activity = activityLogin;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        // Indexes 0 and 1 both open country selection; 2 to 6 map to the login hint, send SMS,
        // request call, registration code and main button handlers.
        switch (this.index) {
            case 0:
                this.activity.onSelectCountryClicked();
                return;
            case 1:
                this.activity.onSelectCountryClicked();
                return;
            case 2:
                this.activity.onLoginHintClicked();
                return;
            case 3:
                this.activity.onSendSmsClicked();
                return;
            case 4:
                this.activity.onRequestCallClicked();
                return;
            case 5:
                this.activity.onRegCodeClicked();
                return;
            case 6:
                this.activity.onMainButtonClicked();
                return;
            // Any index outside 0 to 6, negatives included, runs the login country select handler.
            default:
                this.activity.onLoginCountrySelectClicked();
                return;
        }
    }
}
