/*
 * Dialog click action whose behaviour is chosen by the action code given at construction. Codes 0
 * and 1 close the router's dialog, code 2 requests fine-location permission through the current
 * MainActivity's launcher, and any other code opens the system location settings screen.
 */
package app.main;

import android.content.Context;
import android.content.Intent;


import app.dialog.ClickListener;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter;

public final class LocationPermissionAction implements ClickListener {

    public final int action;

    public final MainRouter router;

    public LocationPermissionAction(MainRouter mainRouter, int action) {
        this.action = action;
        this.router = mainRouter;
    }

    @Override
    public final void onClick() {
        switch (this.action) {
            case 0:
                this.router.closeDialog();
                return;
            case 1:
                this.router.closeDialog();
                return;
            case 2:
                {
                    // Does nothing if there is no current activity or it is already finishing.
                    Navigation.instance.getClass();
                    MainActivity activity = Navigation.activity;
                    if (activity != null && !activity.isFinishing()) {
                        activity.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                    }
                    return;
                }
            default:
                {
                    Navigation.instance.getClass();
                    // Only a null check here, so unlike code 2, a finishing activity still
                    // receives the settings intent.
                    Context context = Navigation.activity;
                    if (context != null) {
                        context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    }
                    return;
                }
        }
    }
}
