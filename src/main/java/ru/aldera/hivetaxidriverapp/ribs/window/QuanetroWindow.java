/*
 * Controls the window's lifecycle and content. show picks the started order, restores the position
 * saved for parentAppId, builds the icon and two texts once, draws them and adds the root view.
 * Each tick looks the order up again by orderId and redraws the fare and time. hide saves the
 * position into the stored map, unregisters from the bus and detaches the view. windowManager,
 * layoutParams, rootView and parentAppId are assigned from outside and must be set before show,
 * which uses them without null checks.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import app.driver.orders.FareCalculator;
import app.time.DurationFormatter;
import app.ui.util.DateUtils;
import app.ui.util.PriceFormatter;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.domain.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare;

/**
 * The floating taximeter button that DriverService lays over other apps while a quanetro order
 * runs. WindowDragListener moves it and opens ActivityWindowBox for orderId on a tap; the position
 * is kept per parent app id (WindowPositions). Under the button it shows the order's fare and ride
 * time, redrawn on each taximeter tick (BusUPDSeconds) as the taximeter screen draws them.
 */
public final class QuanetroWindow {
    public final Context context;
    public final HiveBus bus;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public ViewGroup rootView;
    public String parentAppId;
    public long orderId;
    public boolean clickPending;
    public TextView fareView;
    public TextView timeView;

    public QuanetroWindow(Context context) {
        this.context = context;
        this.bus = App.instance.container.getBus();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("QuanetroWindow", Context.MODE_PRIVATE);
    }

    private WindowPositions loadPositions() {
        WindowPositions positions = new Gson().fromJson(prefs().getString("windowPositions", null), WindowPositions.class);
        // With no stored string Gson returns null, and a result without a map is treated the same.
        // Both give a fresh empty map, so callers can get and put on the result.
        return positions != null && positions.getPositions() != null ? positions : new WindowPositions(new ArrayMap<>());
    }

    public void show() {
        FareCalculator order = App.instance.container.getDriverState().store.findStartedOrder();
        if (order != null) {
            // Without a started order, orderId keeps its last value, which is 0 until an order is
            // found.
            orderId = order.id;
        }
        // The saved position is applied and then clamped, so a position stored on a larger screen
        // still lands on this one.
        WindowPosition position = loadPositions().getPositions().get(parentAppId);
        if (position != null) {
            layoutParams.x = position.x;
            layoutParams.y = position.y;
            updateBounds();
        }
        // Children are added only into an empty root, so showing again after hide reuses the same
        // three views.
        if (rootView.getChildCount() == 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(R.drawable.ic_taximetr_play);
            rootView.addView(icon);
            fareView = new TextView(context);
            rootView.addView(fareView);
            timeView = new TextView(context);
            rootView.addView(timeView);
        }
        onBusUPDSeconds(null);
        windowManager.addView(rootView, layoutParams);
    }

    /**
     * The taximeter's tick: the fare (the time-based one once the order is calculated) and the
     * ride time since the order's pause end, as QuanetroViewUpdater computes them.
     */
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
        // Returns without drawing when the order is gone or show has not yet created the text
        // views.
        FareCalculator order = App.instance.container.getDriverState().store.findAnyOrderById(orderId);
        if (order == null || fareView == null) return;
        QuanetroFare fare = (QuanetroFare) order.distanceRef.get();
        QuanetroFare timeFare = (QuanetroFare) order.timeRef.get();
        // Example: a calculated order with both fares shows the time fare. An uncalculated one
        // shows the distance fare even when a time fare exists.
        if (order.calculated && timeFare != null) fare = timeFare;
        if (fare == null) {
            // No cost yet: the taximeter screen shows its waiting text and no time.
            fareView.setText(R.string.wait_upd_cost_order);
            timeView.setText("");
            return;
        }
        fareView.setText(PriceFormatter.formatPrice(null, fare.getTotalAmount2(order)));
        if (order.pauseEnd != null) {
            // Example: startTimeMillis 125,400 ms after pauseEnd gives 125 seconds, and a negative
            // difference is shown as 0. With no pauseEnd the time text keeps what it showed
            // before.
            long seconds = (DateUtils.startTimeMillis - order.pauseEnd.getMillis()) / 1000;
            timeView.setText(DurationFormatter.INSTANCE.formatDuration(Math.max(seconds, 0)).getText());
        }
    }

    public void hide() {
        WindowPositions positions = loadPositions();
        WindowPosition position = new WindowPosition();
        position.x = layoutParams.x;
        position.y = layoutParams.y;
        // The map is loaded again and only this app's entry is replaced, so positions saved for
        // other parent apps stay.
        positions.getPositions().put(parentAppId, position);
        prefs().edit().putString("windowPositions", new Gson().toJson(positions)).apply();
        bus.unregister(this);
        if (rootView.getParent() != null) {
            windowManager.removeView(rootView);
        }
    }

    /**
     * Keeps the window's top-left corner on the screen.
     */
    public void updateBounds() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        View view = rootView;
        // Example: a 1080 px wide screen and a 200 px wide view give maxX 880, so x 950 becomes
        // 880 and x -30 becomes 0. Before layout the view's size is 0 and the whole screen is
        // allowed.
        int maxX = Math.max(0, metrics.widthPixels - (view != null ? view.getWidth() : 0));
        int maxY = Math.max(0, metrics.heightPixels - (view != null ? view.getHeight() : 0));
        layoutParams.x = Math.min(Math.max(layoutParams.x, 0), maxX);
        layoutParams.y = Math.min(Math.max(layoutParams.y, 0), maxY);
    }
}
