/*
 * Hosts the PIN registration flow in a single fragment container. onCreate lays the window out
 * edge to edge, binds the views, applies insets to the container, stops the driver service and
 * installs an FValidateCallsign fragment. showDialog offers a simple OK dialog. Back either shuts
 * the app down and finishes or, when the current fragment uses the event bus, does nothing here.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.pin.BaseRegistrationFragment;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService;

import app.ui.util.UiUtils;

public final class ActivityInitPin extends AppCompatActivity {
    @BindView(R.id.ap_cont_pin) FrameLayout contPin;
    @BindView(R.id.ap_progress_frame) FrameLayout progressFrame;

    public final void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.V3OrderDialog)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null);

        if (title != null) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        if (App.instance.container.getState().exitOnBack) {
            App.instance.shutdown();
            finish();
        } else {
            BaseRegistrationFragment currentFragment = (BaseRegistrationFragment) getSupportFragmentManager().findFragmentById(R.id.ap_cont_pin);
            // the current fragment may consume the back press itself
            if (currentFragment != null && currentFragment.usesEventBus()) {
                return;
            }
            App.instance.shutdown();
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This is called before super.onCreate, so the window is already edge to edge when content
        // is added.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_init_pin);
        ButterKnife.bind(this);
        UiUtils.setupInsets(contPin);
        stopService(new Intent(this, DriverService.class));

        FValidateCallsign fValidateCallsign = new FValidateCallsign();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // savedInstanceState is not checked, so a recreated activity also replaces any restored
        // fragment with a fresh one, and commitAllowingStateLoss lets the commit go ahead even
        // after state was saved.
        ft.replace(R.id.ap_cont_pin, fValidateCallsign).commitAllowingStateLoss();
    }
}
