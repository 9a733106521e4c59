/*
 * Handles Retrofit results for the login activity. onResponse hides the progress and rejects a
 * null body with an access-error toast. It then branches on kind: it either saves the returned
 * credentials and restarts at ActivityStart, or moves the activity into the code-entry state.
 * onFailure gives up the current local URL before touching the activity. Both methods stop early
 * once the activity is finishing, and every failure path ends in the same showNotification call.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRCallLoginResult;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRDirectLoginResult;
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityLogin;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

/**
 * Retrofit callback of the login screen. kind 0: the check of the SMS or registration code
 * (HRDirectLoginResult), whose credentials are stored before the app starts over from
 * ActivityStart; kind 1: the request for a confirmation call (HRCallLoginResult), after which the
 * code is awaited as for an SMS.
 */
public final class LoginRegistrationCallback implements Callback {
    public final ActivityLogin activity;
    public final int kind;

    public LoginRegistrationCallback(ActivityLogin activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Checked before any UI call, so a response that arrives after the user has left changes
        // nothing, not even the progress indicator.
        if (activity.isFinishing()) return;
        activity.hideProgress();

        // Retrofit also leaves the body null for unsuccessful HTTP responses, so those end here as
        // an access error and their error body is never read.
        Object body = response.body();
        if (body == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            activity.showNotification("", false);
            return;
        }

        if (kind == 0) {
            HRDirectLoginResult result = (HRDirectLoginResult) body;
            // A missing result without an error still counts as a failure, but no toast is shown,
            // since there is no message.
            if (result.error != null || result.result == null) {
                if (result.error != null)
                    Toast.makeText(activity.getApplicationContext(), result.error.message, Toast.LENGTH_LONG).show();
                activity.showNotification("", false);
                return;
            }
            App.instance.container.getSessionStore().prefs.edit()
                    .putString("identity", result.result.identity)
                    .putString("secret", result.result.secret)
                    // The account mode ("car" leads to the call sign and PIN); none removes it.
                    .putString("other", result.result.owner)
                    .apply();
            // The login is done: the stored step is reset, and the start screen now finds the
            // identity and opens the session.
            activity.getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit()
                    .putInt("loginState", ActivityLogin.STATE_INITIAL)
                    .putString("phone", "")
                    .apply();
            Intent intent = new Intent(activity, ActivityStart.class);
            // CLEAR_TOP with NEW_TASK clears the activities above an existing ActivityStart, and
            // finish then closes this login screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            HRCallLoginResult result = (HRCallLoginResult) body;
            if (result.error != null) {
                Toast.makeText(activity.getApplicationContext(), result.error.message, Toast.LENGTH_LONG).show();
                activity.showNotification("", false);
                return;
            }
            // The state is set only after the error check, then shown and saved together with the
            // phone, so the stored step and number always match the screen.
            activity.state = ActivityLogin.STATE_CODE_SENDED;
            activity.showConfirmCodeInput();
            activity.getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit()
                    .putInt("loginState", activity.state)
                    .putString("phone", activity.phoneNumber)
                    .apply();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        // As for the SMS request: the current local URL is given up, and the user sees an access
        // error.
        App.instance.container.getApiProvider().getCentralLoginHelper().invalidateCurrentLocalUrl();
        // The URL is invalidated even when the activity is already finishing, so that step never
        // depends on the screen still existing.
        if (activity.isFinishing()) return;
        activity.hideProgress();
        activity.showNotification("", false);
        Toast.makeText(activity.getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
    }
}
