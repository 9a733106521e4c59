/*
 * Handles the Retrofit replies of the login and registration requests and shows the number-layout
 * picker, choosing its behavior by kind. onResponse and onFailure both switch on kind and cast
 * target to the screen that role expects. Each returns early when that screen is finishing or no
 * longer visible, so a late reply never touches a screen that is gone. Successful replies move
 * registration forward: step 3 stores the token and shows step 4, and step 4 stores the
 * credentials and restarts at ActivityStart. Kinds other than 8, 9 and 10 do nothing in either
 * callback, and flag is stored but never read here.
 */
package app.stream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.driver.orders.DriverState;
import app.dto.CountriesResponse;
import app.dto.CredentialsResponse;
import app.dto.IdResponse;
import app.dto.LabeledRange;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityLogin;
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityRegistration;
import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep3;
import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep4;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

/**
 * One class serves several roles; kind picks the role and target is cast to the type that role
 * needs. Registration roles written here:
 * <ul>
 * <li>8: the countries for ActivityLogin (extra: the saved state to restore with);</li>
 * <li>9: the driver submit of FRegStep3 (extra: its ActivityRegistration), which opens step 4;</li>
 * <li>10: the code confirmation of FRegStep4 (extra: its ActivityRegistration), whose credentials
 * are stored before the app starts over from ActivityStart;</li>
 * <li>the one-argument constructor: the dialog where the registration number layout is picked.</li>
 * </ul>
 */
public class ApiCallback implements Callback {
    /**
     * Picks the role in both callbacks; -1 marks the layout picker, which has no network role.
     */
    public final int kind;
    /**
     * A target of the wrong type for its kind fails at the cast with a ClassCastException.
     */
    public final Object target;
    public final boolean flag;
    public final Object extra;

    public ApiCallback(int kind, Object target, boolean flag, Object extra) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * The number layout picker of registration step 2.
     */
    public ApiCallback(ActivityRegistration activity) {
        // Kind -1 falls into default in both callbacks, so this instance only serves show().
        this(-1, activity, false, null);
    }

    /**
     * Shows the layouts stored in the registration state; the pick becomes the selected layout and
     * step 2 reopens to apply its mask.
     */
    public void show() {
        final ActivityRegistration activity = (ActivityRegistration) target;
        // A missing or finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) return;
        final List<LabeledRange> items = activity.state.items;
        // With no layouts stored there is nothing to pick, so no dialog is shown.
        if (items == null || items.isEmpty()) return;
        // Makes one label per layout in list order, so the dialog's which index is also the index
        // into items.
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // The layouts of one country share its name: each shows its sample, as the field's hint does.
            labels[i] = items.get(i).label + "  " + items.get(i).code.replace("#", "5").replace("U", "A");
        }
        new AlertDialog.Builder(activity, R.style.OrderDialog)
                .setItems(labels, (dialog, which) -> {
                    // Stores the pick in the shared registration state before step 2 reopens, so
                    // step 2 reads the new layout.
                    activity.state.selectedItem = items.get(which);
                    // 5 is FRegStep2's CHANGE_MASK.
                    activity.openStep2(5, false);
                })
                .show();
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 8: {
                ActivityLogin activity = (ActivityLogin) target;
                // A finishing login screen gets neither a restore nor a toast.
                if (activity.isFinishing()) return;
                CountriesResponse body = (CountriesResponse) response.body();
                // A null body, a null country list and an empty country list all count as failure:
                // a toast is shown and the login screen closes.
                if (body != null && body.countries != null && !body.countries.isEmpty()) {
                    // DriverState.filterAndNormalize gets the list before restoreState runs with
                    // extra as the saved Bundle.
                    DriverState.filterAndNormalize(body.countries);
                    activity.restoreState((Bundle) extra);
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.load_countries_error_message, Toast.LENGTH_LONG).show();
                    activity.finish();
                }
                break;
            }
            case 9: {
                FRegStep3 step = (FRegStep3) target;
                // A step that is no longer visible ignores the reply, including hiding its
                // progress.
                if (!step.isVisible()) return;
                step.hideProgress();
                IdResponse body = (IdResponse) response.body();
                // Has three outcomes. No body gives the access error, and a server error shows its
                // message. A body with neither an error nor a result also gives the access error,
                // and only a result goes on.
                if (body == null) {
                    step.showAccessError();
                } else if (body.error != null || body.result == null) {
                    if (body.error != null) step.showMessage(body.error.message);
                    else step.showAccessError();
                } else {
                    ActivityRegistration activity = (ActivityRegistration) extra;
                    // The result's id becomes the registration token, and step is set to 4 before
                    // showStep runs.
                    activity.state.token = body.result.id;
                    activity.state.step = 4;
                    activity.showStep(new FRegStep4());
                }
                break;
            }
            case 10: {
                FRegStep4 step = (FRegStep4) target;
                if (!step.isVisible()) return;
                step.hideProgress();
                CredentialsResponse body = (CredentialsResponse) response.body();
                if (body == null) {
                    step.showAccessError();
                } else if (body.error != null || body.result == null) {
                    if (body.error != null) step.showMessage(body.error.message);
                    else step.showAccessError();
                } else {
                    ActivityRegistration activity = (ActivityRegistration) extra;
                    // Writes identity and secret through one editor; apply saves them
                    // asynchronously.
                    App.instance.container.getSessionStore().prefs.edit()
                            .putString("identity", body.result.identity)
                            .putString("secret", body.result.secret)
                            .apply();
                    // Registration is done: its saved state is dropped (a negative step keeps
                    // onPause from saving it again), and the start screen now finds the identity.
                    activity.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().clear().apply();
                    activity.state.step = -1;
                    Intent intent = new Intent(activity, ActivityStart.class);
                    // CLEAR_TOP with NEW_TASK opens ActivityStart and clears any activities above
                    // an existing instance; the registration activity then finishes itself.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The trace is printed for every kind, including the default, which otherwise ignores the
        // failure.
        t.printStackTrace();
        switch (kind) {
            // A failed call shows its own message, then closes the login screen as an empty reply
            // does.
            case 8: {
                ActivityLogin activity = (ActivityLogin) target;
                if (activity.isFinishing()) return;
                Toast.makeText(activity.getApplicationContext(), R.string.act_start_error_get_countries, Toast.LENGTH_LONG).show();
                activity.finish();
                break;
            }
            case 9: {
                FRegStep3 step = (FRegStep3) target;
                // Uses the same visibility guard as onResponse; a failure always ends in the
                // access error, never a server message.
                if (!step.isVisible()) return;
                step.hideProgress();
                step.showAccessError();
                break;
            }
            case 10: {
                FRegStep4 step = (FRegStep4) target;
                if (!step.isVisible()) return;
                step.hideProgress();
                step.showAccessError();
                break;
            }
            default:
                break;
        }
    }
}
