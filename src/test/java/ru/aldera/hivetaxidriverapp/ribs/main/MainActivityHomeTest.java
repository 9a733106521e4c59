package ru.aldera.hivetaxidriverapp.ribs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.drawerlayout.widget.DrawerLayout;

import app.common.ComponentOwner;
import app.ui.binding.HomeViewBinding;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.TestSession;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView;

/**
 * The driver's main screen: for a driver with stored credentials MainActivity starts the driver
 * service, puts Home at the bottom of the screen stack and binds its views.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {

    private ActivityController<MainActivity> controller;

    /** The app's own exit: the session's statics (App.active, the stack) outlive one test. */
    @After
    public void exitApp() {
        controller.pause().stop().destroy();
        App.instance.shutdown();
    }

    @Test
    public void homeComesUpForLoggedInDriver() {
        controller = TestSession.launchMainActivity();
        MainActivity activity = controller.get();

        List<ComponentOwner> stack = Navigation.INSTANCE.getStack();
        HomeRouter home = (HomeRouter) stack.get(stack.size() - 1);
        ViewGroup container = activity.findViewById(R.id.screens_container);
        assertSame(container, Navigation.INSTANCE.getContainer());
        HomeView view = (HomeView) home.getCurrentView();
        assertSame(view, container.getChildAt(container.getChildCount() - 1));

        HomeViewBinding binding = view.binding;
        // Not on shift: the status switch is off; the drawer shows the app version and, with no
        // transfer phone, the "no phone" line.
        assertFalse(binding.swHomeShift.isChecked());
        assertTrue(binding.homeDrawer.tvHomeDrawerVersion.getText().toString()
                .startsWith(activity.getString(R.string.home_drawer_version) + " "));
        assertEquals(activity.getString(R.string.home_drawer_no_phone),
                binding.homeDrawer.tvHomeDrawerPhoneNumber.getText().toString());
    }

    @Test
    public void drawerOpensSettingsAndBackReturnsHome() {
        controller = TestSession.launchMainActivity();
        MainActivity activity = controller.get();
        List<ComponentOwner> stack = Navigation.INSTANCE.getStack();
        HomeRouter home = (HomeRouter) stack.get(stack.size() - 1);
        HomeViewBinding binding = ((HomeView) home.getCurrentView()).binding;

        // The menu icon opens the drawer.
        binding.tbHome.findViewById(R.id.toolbar_button_left).performClick();
        settle(binding.drawer);
        assertTrue(binding.drawer.isDrawerOpen(Gravity.START));
        // Back first closes the drawer and leaves Home in place.
        activity.onBackPressed();
        settle(binding.drawer);
        assertFalse(binding.drawer.isDrawerOpen(Gravity.START));
        assertSame(home, stack.get(stack.size() - 1));

        // A drawer item pushes its screen over Home; back removes it and shows Home again.
        binding.homeDrawer.tvHomeDrawerSettings.performClick();
        ShadowLooper.idleMainLooper();
        ComponentOwner top = stack.get(stack.size() - 1);
        assertEquals("SettingsRouter", top.getName());
        ViewGroup container = activity.findViewById(R.id.screens_container);
        assertEquals("SettingsRouter", container.getChildAt(container.getChildCount() - 1).getTag());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(home, stack.get(stack.size() - 1));
        assertSame(home.getCurrentView(), container.getChildAt(container.getChildCount() - 1));
    }

    @Test
    public void shiftSwitchWithNoCarsTellsTheDriver() {
        controller = TestSession.launchMainActivity();
        List<ComponentOwner> stack = Navigation.INSTANCE.getStack();
        HomeRouter home = (HomeRouter) stack.get(stack.size() - 1);
        HomeViewBinding binding = ((HomeView) home.getCurrentView()).binding;

        // Off shift with no car on record: no shift request and no car picker, only the message.
        binding.flHomeShiftSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(controller.get().getString(R.string.home_no_cars), ShadowToast.getTextOfLatestToast());
        assertSame(home, stack.get(stack.size() - 1));
    }

    /** Lets the drawer slide as frames are drawn (Robolectric draws none). */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        ShadowLooper.idleMainLooper();
    }
}
