/*
 * Handles the server's answer to a callsign check for FValidateCallsign inside ActivityInitPin. A
 * network failure or an empty body goes to FValidateCallsign.handleCentralCheck. Otherwise a
 * visible fragment hides the progress frame, then either saves the worker id and moves on to
 * FValidatePin or shows a value-error dialog.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dto.WorkerResponse;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class CallsignCallback implements Callback<WorkerResponse> {
    public final FValidateCallsign callsignFragment;
    public CallsignCallback(FValidateCallsign callsignFragment) {
        this.callsignFragment = callsignFragment;
    }
    
    @Override
    public void onFailure(@NonNull Call<WorkerResponse> call, @NonNull Throwable t) {
        t.printStackTrace();
        FValidateCallsign.handleCentralCheck(callsignFragment);
    }
    
    @Override
    public void onResponse(@NonNull Call<WorkerResponse> call, @NonNull Response<WorkerResponse> response) {
        WorkerResponse body = response.body();
        // The null-body case comes before the visibility check, so it reaches handleCentralCheck
        // even when the fragment is hidden.
        if (body == null) {
            FValidateCallsign.handleCentralCheck(callsignFragment);
            return;
        }

        var x = callsignFragment;
        // Hidden fragments ignore the response.
        if (!x.isVisible()) return;
        ((ActivityInitPin) x.getActivity()).progressFrame.setVisibility(View.GONE);
        if (body.error == null) {
            long workerId = body.result.id;
            // The id is stored under the preference key OnBehalfWorkerId with apply, which writes
            // asynchronously.
            x.authCredentials.prefs.edit().putLong("OnBehalfWorkerId", workerId).apply();
            ActivityInitPin activity = (ActivityInitPin) x.getActivity();

            FValidatePin validatePin = new FValidatePin();
            // commitAllowingStateLoss lets the fragment swap run even if the activity state was
            // already saved.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ap_cont_pin, validatePin)
                    .commitAllowingStateLoss();
        } else {
            ((ActivityInitPin) x.getActivity()).showDialog(x.getString(R.string.title_value_error), x.getString(R.string.error_callsign_value));
        }
    }
}
