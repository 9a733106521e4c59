/*
 * Shows a small activity for one order, opened from the floating window, where the driver can
 * toggle idle time or jump to the main screen. onNewIntent reads the order id and parent app id
 * from the extras, and isIdleRunning looks up that order's session in QuanetroCache to decide
 * which icon and text updateIdleView shows. onCreate starts DriverService with
 * enabledWindowTaximetr set to false. onPause starts it again with true, unless toQuanetro has
 * cleared windowEnabled first. Idle changes go through onIdleItem. It refuses to stop running idle
 * while the car is moving, and it shows the free idle time instead of toggling when the fare
 * grants some.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import quanetro.cache.QuanetroCache;

import com.aldera.lib.tariff.QuanetroInclusion;

import app.location.LastLocationProvider;

import app.driver.orders.DriverState;
import app.driver.orders.FareCalculator;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession;
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

public final class ActivityWindowBox extends AppCompatActivity {
    @BindView(R.id.icon_idle)
    ImageView iconIdle;

    @BindView(R.id.tv_set_idle)
    TextView setIdle;

    /**
     * Both are fetched from the app container when the activity object is built, before onCreate
     * runs.
     */
    public final DriverState ordersRepository = App.instance.container.getDriverState();
    public final LastLocationProvider locationSource = App.instance.container.getLastLocationProvider();
    /**
     * Read in onPause, and only toQuanetro sets it to false.
     */
    public boolean windowEnabled = true;

    /**
     * Filled by onNewIntent from "orderIdBox", with 0 when the extra is absent, and all order
     * lookups here use it.
     */
    public long orderId;
    public String parentAppId;

    /**
     * Records the state last drawn by updateIdleView, which onIdleItem compares against the live
     * state.
     */
    public boolean idleOn;

    /**
     * Calculated orders are looked up by contId, other orders by quanetroId. Running means a
     * session exists and its state is anything but 3.
     */
    public final boolean isIdleRunning() {
        FareCalculator order = ordersRepository.store.findAnyOrderById(orderId);
        if (order != null) {
            QuanetroSession session = QuanetroCache.getInstance().getQuanetro(order.calculated ? order.getContId() : order.getQuanetroId());
            if (session != null && session.state != 3) {
                return true;
            }
        }
        return false;
    }

    public final void updateIdleView(){
        // The state is recomputed even when the views are not bound yet, so idleOn stays current
        // for onIdleItem.
        idleOn = isIdleRunning();
        // The views are null until ButterKnife.bind has run.
        if(setIdle != null && iconIdle != null) {
            Drawable drawable;
            if (idleOn) {
                drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_window_idle_of, getTheme());
                setIdle.setText(getString(R.string.window_on_idle_text));
                iconIdle.setImageDrawable(drawable);
            } else {
                drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_window_idle_on, getTheme());
                setIdle.setText(getString(R.string.window_of_idle_text));
                iconIdle.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_window_box);
        // Binding must come before onNewIntent and updateIdleView, which read the bound views and
        // the order id.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // onCreate passes the launch intent through onNewIntent, so the first intent and any
            // later one are parsed the same way.
            onNewIntent(getIntent());
        }
        // DriverService is told the window activity now has focus: enabledWindowTaximetr is false
        // and the parent id is "home".
        Intent intentServiceStop = new Intent(this, DriverService.class);
        intentServiceStop.putExtra("enabledWindowTaximetr", false);
        intentServiceStop.putExtra("appIdParent", "home");
        startService(intentServiceStop);

        updateIdleView();
    }

    @OnClick(R.id.tv_set_idle)
    public void onIdleItem() {
        // If the screen shows a stale state, the tap only redraws it, so the action always matches
        // what the driver saw.
        if(idleOn != isIdleRunning()){
            updateIdleView();
            return;
        }
        final Location lastLocation = locationSource.getLastLocation();
        // The movement check needs a fix with accuracy under 30 and a speed above 15 km/h. With no
        // location, the checks below run as if the car were standing.
        if (lastLocation != null && lastLocation.getAccuracy() < 30 && locationSource.getSpeedKmh() > 15) {
            // Only stopping a running idle is refused while moving, and starting idle continues
            // below.
            if (isIdleRunning()) {
                Toast toast = Toast.makeText(this, R.string.window_error_edit_idle, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, -200);
                toast.show();
                return;
            }
        }

        FareCalculator order = ordersRepository.store.findAnyOrderById(orderId);

        if (order != null) {
            // distanceRef may yield null, and in that case the tap does nothing.
            QuanetroFare quanetroFare = (QuanetroFare) order.distanceRef.get();
            if(quanetroFare != null && quanetroFare.fsmState != null) {
                final QuanetroInclusion quanetroInclusion = quanetroFare.fsmState.getInclusion();
                if(quanetroInclusion != null) {
                    final long freeIdleTime = quanetroInclusion.getFreeTime();
                    // A non-zero free time only shows a message and leaves the idle state
                    // untouched.
                    if(freeIdleTime != 0){
                        // Free idle time as h:mm:ss, or m:ss under an hour
                        long totalSeconds = freeIdleTime / 1000;
                        // For example, 3725000 ms gives 3725 s, which is minutes 62 and seconds 5,
                        // then hours 1 and minutes 2, shown as "1:02:05". 125000 ms gives minutes
                        // 2 and seconds 5, shown as "2:05".
                        int minutes = (int) (totalSeconds / 60);
                        int seconds = (int) (totalSeconds % 60);
                        int hours = minutes / 60;
                        if (hours > 0) {
                            minutes %= 60;
                        }
                        // Minutes are padded to two digits even without hours, and the unpadded
                        // value is used only in the under-an-hour branch.
                        String paddedMinutes = (minutes < 10 ? "0" : "") + minutes;
                        final String idleFreeTime = getString(R.string.tt_info_error_idle) + " "
                                + (hours > 0 ? hours + ":" + paddedMinutes : "" + minutes) + ":"
                                + ((seconds < 10 ? "0" : "") + seconds);
                        Toast.makeText(this, idleFreeTime, Toast.LENGTH_LONG).show();
                    } else {
                        // Both the quanetro session and the contract session are updated. The
                        // toast reads the first one found.
                        QuanetroSession quanetro = QuanetroCache.getInstance().getQuanetro(order.getQuanetroId());
                        if (quanetro != null) {
                            quanetro.updateIdle(true);
                        }
                        QuanetroSession quanetroCont = QuanetroCache.getInstance().getQuanetro(order.getContId());
                        if (quanetroCont != null) {
                            quanetroCont.updateIdle(true);
                        }
                        // If only the contract session exists, it supplies the state for the
                        // toast.
                        if (quanetro == null) {
                            quanetro = quanetroCont;
                        }
                        if (quanetro != null) {
                            // The toast is chosen by state after updateIdle has run, so it
                            // reflects the new state.
                            Toast toast = Toast.makeText(this, (quanetro.state == 3) ? R.string.idle_timer_on : R.string.idle_timer_off, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, -200);
                            toast.show();
                            updateIdleView();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // Without extras, the previous orderId and parentAppId are kept.
        if (null == extras) return;

        orderId = extras.getLong("orderIdBox", 0);
        parentAppId = extras.getString("appIdParent");
    }

    @OnClick(R.id.iv_window_close)
    public void windowClose() {
        // Closing goes through the normal back handling, so onPause still reports to
        // DriverService.
        onBackPressed();
    }

    @Override
    public final void onPause() {
        // The default "home" matches what onCreate sends, so the service never receives a null
        // parent id.
        if (parentAppId == null) parentAppId = "home";
        // False only after toQuanetro, so moving on to MainActivity does not bring the floating
        // window back.
        if (windowEnabled) {
            Intent intentServiceStop = new Intent(this, DriverService.class);
            intentServiceStop.putExtra("enabledWindowTaximetr", true);
            intentServiceStop.putExtra("appIdParent", parentAppId);
            startService(intentServiceStop);
        }
        super.onPause();
    }

    @OnClick(R.id.to_taximetr)
    public void toQuanetro() {
        // This must be set before finish, which leads to onPause.
        windowEnabled = false;
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity and drops activities above it, and NEW_TASK
        // lets it start as a new task if needed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

}
