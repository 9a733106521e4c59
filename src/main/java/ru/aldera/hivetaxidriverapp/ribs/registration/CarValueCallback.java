/*
 * Fills in the car details on FValidateCallsign from the server's car lookup. A failed call is
 * passed to FValidateCallsign.handleCentralCheck. Any response that reaches a visible fragment of
 * a running activity hides the progress frame. It then either shows brand, model, color and a
 * spaced registration number, or shows an error dialog and records a Crashlytics report.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.config.LocaleUtils;
import app.dto.ResultResponse;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class CarValueCallback implements Callback<ResultResponse> {
    public final FValidateCallsign callsignFragment;
    public CarValueCallback(FValidateCallsign callsignFragment) {
        this.callsignFragment = callsignFragment;
    }
    
    @Override
    public void onFailure(@NonNull Call<ResultResponse> call, @NonNull Throwable t) {
        t.printStackTrace();
        FValidateCallsign.handleCentralCheck(callsignFragment);
    }
    
    @Override
    public void onResponse(@NonNull Call<ResultResponse> call, @NonNull Response<ResultResponse> response) {
        var x = callsignFragment;
        // A response that arrives after the fragment is hidden, or while the activity is
        // finishing, is dropped and leaves the progress frame as it is.
        if (!x.isVisible() || ((ActivityInitPin) x.getActivity()).isFinishing()) return;
        ((ActivityInitPin) x.getActivity()).progressFrame.setVisibility(View.GONE);
        ResultResponse body = response.body();
        if (body != null && body.error == null) {
            String brand = body.result.brandName;
            String color = body.result.colorName;
            String model = body.result.modelName;
            x.brandAndModel.setText(brand + " " + model);
            x.colorNameCar.setText(color);
            String regNum = body.result.regnum;

            x.regnumValue.setTextColor(ContextCompat.getColor(x.getActivity(), R.color.night_text_white));
            TextView regnumValue = x.regnumValue;
            ArrayList supportedLanguages = LocaleUtils.supportedLanguages;
            // Insert a space wherever the number switches between digits and letters
            char[] chars = regNum.toCharArray();
            // The builder is seeded with the first character, and the loop appends only from index
            // 1, adding a space wherever the kind flips, so A123BC77 becomes A 123 BC 77.
            StringBuilder formatted = new StringBuilder("" + chars[0]);
            int previousKind = -1;
            for (int i = 0; i < chars.length; i++) {
                int kind;
                try {
                    // A character counts as a digit (kind 1) only if it parses as an integer;
                    // anything else gets kind -1, so the product of two neighbours' kinds is
                    // negative exactly at a switch.
                    Integer.parseInt("" + chars[i]);
                    kind = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    kind = -1;
                }
                if (i != 0) {
                    if (previousKind * kind < 0) {
                        formatted.append(" ");
                    }
                    formatted.append(chars[i]);
                }
                previousKind = kind;
            }
            regnumValue.setText(formatted.toString());
        } else {
            ((ActivityInitPin) x.getActivity()).showDialog(x.getString(R.string.title_value_error), x.getString(R.string.error_get_car_value));

            // The report text holds whether the body was null and the error code joined to its
            // message, or null when there is no body.
            String bodyErrorDesc = "null";
            if ((body != null) && body.error != null) {
                bodyErrorDesc = body.error.code + body.error.message;
            }

            FirebaseCrashlytics.getInstance().recordException(new Throwable("/api/driver-app/1.0/car error: body is null = " + (body == null) + " error = " + bodyErrorDesc));
        }
    }
}
