package ru.aldera.hivetaxidriverapp.ribs.window;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import app.driver.orders.FareCalculator;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

/**
 * The floating taximeter button that DriverService lays over other apps while a quanetro order
 * runs. WindowDragListener moves it and opens ActivityWindowBox for orderId on a tap; the position
 * is kept per parent app id (WindowPositions).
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

    public QuanetroWindow(Context context) {
        this.context = context;
        this.bus = App.instance.container.getBus();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("QuanetroWindow", Context.MODE_PRIVATE);
    }

    private WindowPositions loadPositions() {
        WindowPositions positions = new Gson().fromJson(prefs().getString("windowPositions", null), WindowPositions.class);
        return positions != null && positions.getPositions() != null ? positions : new WindowPositions(new ArrayMap<>());
    }

    public void show() {
        FareCalculator order = App.instance.container.getDriverState().store.findStartedOrder();
        if (order != null) {
            orderId = order.startDistance;
        }
        WindowPosition position = loadPositions().getPositions().get(parentAppId);
        if (position != null) {
            layoutParams.x = position.x;
            layoutParams.y = position.y;
            updateBounds();
        }
        if (rootView.getChildCount() == 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(R.drawable.ic_taximetr_play);
            rootView.addView(icon);
        }
        windowManager.addView(rootView, layoutParams);
    }

    public void hide() {
        WindowPositions positions = loadPositions();
        WindowPosition position = new WindowPosition();
        position.x = layoutParams.x;
        position.y = layoutParams.y;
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
        int maxX = Math.max(0, metrics.widthPixels - (view != null ? view.getWidth() : 0));
        int maxY = Math.max(0, metrics.heightPixels - (view != null ? view.getHeight() : 0));
        layoutParams.x = Math.min(Math.max(layoutParams.x, 0), maxX);
        layoutParams.y = Math.min(Math.max(layoutParams.y, 0), maxY);
    }
}
