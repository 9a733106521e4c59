package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

/** A logged-in driver's session, started as the phone starts it. */
public final class TestSession {
    private TestSession() {
    }

    /**
     * Stores the driver's credentials as the login does and the organisation as the start screen
     * does, then launches MainActivity; the driver service it asks for is created as the system
     * would.
     */
    public static ActivityController<MainActivity> launchMainActivity() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        TestFirebase.init();
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        App.instance.container.getSessionStore().prefs.edit()
                .putString("identity", "driver-1").putString("secret", "c2VjcmV0").commit();
        App.instance.container.networkService().getCentralLoginHelper()
                .setOrganizationPackage(RuntimeEnvironment.getApplication().getPackageName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        Intent service;
        do {
            service = app.getNextStartedService();
            assertNotNull(service);
        } while (!DriverService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(DriverService.class, service).create().startCommand(0, 1);
        controller.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
