/*
 * Dialog item listener that records the chosen organization's fleet id on the app instance and
 * then starts the registration activity.
 */
package app.ui.pin;

import android.content.DialogInterface;
import android.content.Intent;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.ItemDriverAppRestApi;
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityRegistration;
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityStartRegistration;

public final class RegistrationFleetDialogListener implements DialogInterface.OnClickListener {
    public final ActivityStartRegistration activity;

    public RegistrationFleetDialogListener(ActivityStartRegistration activityStartRegistration) {
        this.activity = activityStartRegistration;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initialFlag = ActivityStartRegistration.INITIAL_FLAG_UNUSED;
        // The clicked index goes straight into the activity's organizations list, so that list
        // must follow the dialog's item order; the element must be an ItemDriverAppRestApi, and
        // its fleet id is stored in App.instance.lastTime.
        App.instance.lastTime = ((ItemDriverAppRestApi) this.activity.organizations.get(i)).fleetId;
        this.activity.startActivity(new Intent(this.activity, ActivityRegistration.class));
    }
}
