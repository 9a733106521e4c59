package ru.aldera.hivetaxidriverapp.ribs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityRegistration;

/**
 * The app's start: the application builds its graph, the launcher screen comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {

    @Test
    public void unfinishedRegistrationGoesBackToRegistration() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().putString("state_activity", "{}").commit();

        ActivityController<ActivityStart> controller = Robolectric.buildActivity(ActivityStart.class).setup();

        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ActivityRegistration.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
