package ru.aldera.hivetaxidriverapp;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The Firebase project settings that the google-services build plugin would put into the app's
 * resources (the tree has none): screens that ask Firebase for a messaging token need an app.
 */
public final class TestFirebase {
    private TestFirebase() {
    }

    public static void init() {
        // Firebase sessions binds its own service and messages it from a background thread; with no
        // binder there, the failure would reach Crashlytics' handler, which ends the test VM.
        // Uncaught background exceptions are printed instead, as the JVM's own handler does.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("driver-test").setApiKey("test").build());
        }
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
}
