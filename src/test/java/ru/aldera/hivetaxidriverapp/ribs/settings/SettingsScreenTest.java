package ru.aldera.hivetaxidriverapp.ribs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.common.ComponentOwner;
import app.sound.SoundManager;
import com.kyleduo.switchbutton.SwitchButton;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.TestSession;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

/**
 * The driver's settings: opened from Home's drawer in MainActivity, the map choice made in the
 * settings list's dialog is stored in the driver preferences that the map screens read
 * (DriverSettings2.getSelectedMap), the sound screen's pre-order switch and volume where the sound
 * player reads them (SoundManager); changing the server signs the driver out and goes back to the
 * start screen, but not during a shift.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void mapChoiceIsStoredWhereTheMapScreensReadIt() {
        ActivityController<MainActivity> controller = TestSession.launchMainActivity();
        assertEquals("Google", App.instance.container.getRepository().getSelectedMap());

        HomeView home = (HomeView) ((HomeRouter) top()).getCurrentView();
        home.binding.homeDrawer.tvHomeDrawerSettings.performClick();
        ShadowLooper.idleMainLooper();

        SettingsRouter settings = (SettingsRouter) top();
        RecyclerView list = ((SettingsView) settings.getCurrentView()).optionsRecycler;
        String mapTitle = controller.get().getString(R.string.view_settings_map);
        row(list, mapTitle).performClick();
        ShadowLooper.idleMainLooper();

        // The map dialog lists the providers; pick the second and confirm.
        View dialog = ((BaseViewRouter<?, ?, ?, ?>) top()).getCurrentView().getContainer();
        RecyclerView choices = dialog.findViewById(R.id.rv_view_single_choice_dialog_items);
        layout(choices);
        choices.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.tv_view_single_choice_dialog_ok).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("OSM", App.instance.container.getRepository().getSelectedMap());
        assertTrue(top() instanceof SettingsRouter);
    }

    @Test
    public void soundChoicesAreStoredWhereTheSoundPlayerReadsThem() {
        ActivityController<MainActivity> controller = TestSession.launchMainActivity();
        HomeView home = (HomeView) ((HomeRouter) top()).getCurrentView();
        home.binding.homeDrawer.tvHomeDrawerSettings.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = ((SettingsView) ((SettingsRouter) top()).getCurrentView()).optionsRecycler;
        row(list, controller.get().getString(R.string.view_settings_sound)).performClick();
        ShadowLooper.idleMainLooper();

        View sound = ((BaseViewRouter<?, ?, ?, ?>) top()).getCurrentView().getContainer();
        SwitchButton offerSound = sound.findViewById(R.id.sb_view_sound_settings_offer);
        assertTrue(offerSound.isChecked());
        offerSound.setChecked(false);
        SeekBar volume = sound.findViewById(R.id.sb_view_sound_settings_volume);
        volume.setProgress(40);
        ShadowLooper.idleMainLooper();

        SoundManager player = App.instance.container.soundProvider.get();
        assertFalse(player.preferences.getBoolean("is_preorder_sound_enable", true));
        assertEquals(0.4f, player.getVolume(), 0.001f);
    }

    @Test
    public void changeServerIsRefusedOnShiftAndOtherwiseSignsOut() {
        ActivityController<MainActivity> controller = TestSession.launchMainActivity();
        HomeView home = (HomeView) ((HomeRouter) top()).getCurrentView();
        home.binding.homeDrawer.tvHomeDrawerSettings.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = ((SettingsView) ((SettingsRouter) top()).getCurrentView()).optionsRecycler;
        String changeServer = controller.get().getString(R.string.view_settings_change_server);

        App.instance.container.getDriverState().initialized.set(true);
        confirm(row(list, changeServer));
        assertEquals("driver-1", App.instance.container.getSessionStore().getIdentity());
        assertFalse(controller.get().isFinishing());

        App.instance.container.getDriverState().initialized.set(false);
        confirm(row(list, changeServer));
        assertNull(App.instance.container.getSessionStore().getIdentity());
        assertTrue(controller.get().isFinishing());
        assertFalse(App.active);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityStart.class.getName(), next.getComponent().getClassName());
    }

    /** Shuts the session down as the app does, so that the next test starts a fresh one. */
    @After
    public void tearDown() {
        if (App.active) App.instance.shutdown();
    }

    /** Clicks a settings row that asks for confirmation and confirms. */
    private static void confirm(View row) {
        row.performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ((BaseViewRouter<?, ?, ?, ?>) top()).getCurrentView().getContainer();
        dialog.findViewById(R.id.tv_default_dialog_positive).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static ComponentOwner top() {
        List<ComponentOwner> stack = Navigation.INSTANCE.getStack();
        return stack.get(stack.size() - 1);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The settings row whose title is the given text. */
    private static View row(RecyclerView list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView titleView = child.findViewById(R.id.tv_item_setting_title);
            if (titleView != null && title.contentEquals(titleView.getText())) return child;
        }
        throw new AssertionError("no settings row " + title);
    }
}
