/*
 * Debounced click listener for the start screen: index 0 sends the code, every other index closes
 * the app.
 */
package app.ui.pin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityStartHiveTaxiDriverApp;

public final class StartAppClickListener extends DebouncingOnClickListener {
    public final int                            index;
    public final ActivityStartHiveTaxiDriverApp app;

    public StartAppClickListener(ActivityStartHiveTaxiDriverApp activityStartHiveTaxiDriverApp, int i) {
        this.index = i;
        this.app = activityStartHiveTaxiDriverApp;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        // The index is fixed at construction, so each listener instance always triggers the same
        // action.
        switch (this.index) {
            case 0:
                this.app.sendCode();
                return;
            default:
                this.app.closeApp();
                return;
        }
    }
}
