/*
 * Checks the taximeter window shown over other apps. After five fixes, the fare below the menu
 * button is read from the taximeter and the app is closed. The test then polls the window
 * manager's overlay views until the newest has two texts: the same fare and an m:ss time that must
 * change over two seconds. overlays reads the views held by Robolectric's shadow window manager
 * and keeps those of the overlay type. overlayTexts reads the direct TextView children of the last
 * of them.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * J35: when the driver leaves the app during a ride, the floating taximeter window shows over
 * other apps with the ride's fare and its running time.
 */
public class FloatingWindowTest extends RideSession {

    @Test
    public void windowShowsFareAndTimeOutsideTheApp() throws Exception {
        underway("9001120004");
        drive(5);
        // Captures the fare: the digits on the line right below the menu button.
        Matcher m = Pattern.compile("\\[tt_menu]\n  \"(\\d+)\"").matcher(meter());
        assertTrue(meter(), m.find());
        String fare = m.group(1);

        phone.close(); // the driver leaves the app
        phone.waitFor("the floating window", () -> overlayTexts().size() == 2);
        assertEquals(fare, overlayTexts().get(0));
        String time = overlayTexts().get(1);
        assertTrue(time, time.matches("\\d+:\\d\\d"));
        phone.settle(2000);
        assertNotEquals("the time runs", time, overlayTexts().get(1));
        // One window, though the closing app asks for it more than once.
        assertEquals(1, overlays().size());
    }

    /** The windows laid over other apps (the phone's window manager holds them). */
    private static List<View> overlays() {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        // The shadow lists every view added through the window manager, the app's own windows
        // included, hence the type filter.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) overlays.add(window);
        }
        return overlays;
    }

    /** The texts of the newest window laid over other apps. */
    private static List<String> overlayTexts() {
        List<String> texts = new ArrayList<>();
        for (View window : overlays()) {
            // Clearing per window leaves only the last overlay's texts. With no overlay the list
            // is empty, so the size check in the test keeps waiting.
            texts.clear();
            for (int i = 0; i < ((ViewGroup) window).getChildCount(); i++) {
                View child = ((ViewGroup) window).getChildAt(i);
                // Only direct TextView children count, in child order, which puts the fare at
                // index 0 and the time at index 1.
                if (child instanceof TextView) texts.add(((TextView) child).getText().toString());
            }
        }
        return texts;
    }
}
