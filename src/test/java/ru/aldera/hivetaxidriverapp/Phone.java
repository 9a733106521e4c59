/*
 * Drives the app under Robolectric the way a phone would, for the start command and the tests.
 * After launch, callers repeatedly call step, directly or through settle, waitFor and the tap and
 * swipe helpers. Each step advances the main looper by at most the elapsed wall time. It then
 * starts and stops the requested services, answers permission requests, opens requested
 * activities, recreates activities, drops finished ones and draws a frame. The activities list is
 * the back stack with the top at its end. What the phone shows is appended to a buffer that drain
 * and screen empty. Lookups and taps go through the top window, by id name or by text, over views
 * and Compose semantics nodes alike.
 */
package ru.aldera.hivetaxidriverapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import android.os.SystemClock;
import java.time.Duration;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import kotlin.jvm.functions.Function1;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

/**
 * The phone under the app, for the start command (PhoneConsole) and the tests: it starts the
 * activities and services that the app asks for, lets the clock run with the wall clock, grants the
 * permissions that the app asks for and the manifest declares (a user's "allow"), shows the screen
 * (the activity, the top screen on Navigation's stack, the dialog on top, their texts and the id
 * names of what can be tapped or typed into) and taps and types on it.
 */
public final class Phone {
    /**
     * Activity controllers in the order they were opened; the last one is the top activity. step
     * removes finished ones from any position.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Started services keyed by class name. A repeated start reuses the created service, and a
     * stop destroys it and removes it from the map.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of the application. It queues the intents the app starts and stops,
     * records granted permissions and counts shown toasts.
     */
    private final ShadowApplication system = shadowOf(app);
    /**
     * Lines written by line, kept until drain empties them.
     */
    private final StringBuilder out = new StringBuilder();
    /** Whether what the phone shows also goes to the output as it happens (the tests' log). */
    public boolean log;
    /**
     * The last screen heading printed, so print(false) adds lines only when the heading changes.
     */
    private String shown = "";
    /**
     * How many toasts have been logged. If several appear between two prints, only the latest
     * one's text is logged.
     */
    private int toasts;
    /**
     * Wall-clock time of the previous step, used to advance the looper by the real time that has
     * passed.
     */
    private long clock = System.currentTimeMillis();

    public Phone() {
        // What the process dies of, printed as a phone's log would print it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("(the app crashed on " + thread.getName() + ")");
            e.printStackTrace(System.out);
        });
        // Runs before anything else touches Retrofit, so that Retrofit's Platform class
        // initialises here under the Dalvik name rather than later under the JVM's name.
        onDalvik();
        // Opening an activity or starting a service idles the looper; frames that came by themselves
        // would keep an endless animation (the offer's) idling it for ever. Frames wait for the
        // clock, except while the app's own tasks run (an activity that recreates itself needs them).
        ShadowChoreographer.setPaused(true);
        // Builds the Firebase sessions service from its class name. If that class is not on the
        // classpath, the constructor fails with IllegalStateException.
        bindable("com.google.firebase.sessions.SessionLifecycleService");
        installProviders();
        installSounds();
    }

    /**
     * The app's sounds (its res/raw WAV files) as the phone's media player and media reader know
     * them, by the address that the app opens them by: each plays for its length.
     */
    private void installSounds() {
        // Every public field of R.raw is read as a raw resource id. Resources that do not start
        // with "RIFF" are skipped; the WAVE form type in bytes 8 to 11 is not checked.
        for (java.lang.reflect.Field field : ru.aldera.hivetaxidriverapp.beemsk.R.raw.class.getFields()) {
            try (java.io.DataInputStream in = new java.io.DataInputStream(app.getResources().openRawResource(field.getInt(null)))) {
                // The 12-byte RIFF header holds "RIFF", a 4-byte size and the form type. Chunks
                // therefore begin right after it.
                byte[] header = new byte[12];
                in.readFully(header);
                if (!new String(header, 0, 4, java.nio.charset.StandardCharsets.US_ASCII).equals("RIFF")) continue;
                // millis stays -1 until the data chunk is reached. A file with no data chunk runs
                // out in readFully, and that IOException is rethrown as IllegalStateException.
                long byteRate = 0, millis = -1;
                while (millis < 0) { // the chunks: "fmt " holds the byte rate, "data" the samples
                    byte[] chunk = new byte[8];
                    in.readFully(chunk);
                    // Each chunk header is a 4-byte ASCII id followed by a 32-bit little-endian
                    // body size.
                    int size = java.nio.ByteBuffer.wrap(chunk, 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
                    String kind = new String(chunk, 0, 4, java.nio.charset.StandardCharsets.US_ASCII);
                    // Only the data chunk's body is left unread, because its size alone gives the
                    // length and the loop stops there. Other chunk bodies are read and thrown
                    // away.
                    byte[] body = new byte[kind.equals("data") ? 0 : size];
                    in.readFully(body);
                    // In the fmt body, the byte rate follows the 2-byte format tag, the 2-byte
                    // channel count and the 4-byte sample rate, so it sits at offset 8.
                    if (kind.equals("fmt ")) byteRate = java.nio.ByteBuffer.wrap(body, 8, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
                    // fmt must come before data, or byteRate is still 0 here. Example: 88200 data
                    // bytes at 44100 bytes per second gives 88200 × 1000 / 44100 = 2000 ms. The
                    // 1000L keeps the product in long arithmetic.
                    if (kind.equals("data")) millis = size * 1000L / byteRate;
                }
                org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(
                        "android.resource://" + app.getPackageName() + "/" + field.getInt(null));
                // The media player reports this duration; the int cast is fine for any clip
                // shorter than about 24 days.
                org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(source, new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) millis, 0));
                // The metadata shadow gives the duration as a decimal string of milliseconds, the
                // form MediaMetadataRetriever returns.
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source,
                        android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            } catch (IllegalAccessException | java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A service of the manifest that the system binds when the app asks: created, its binder handed on. */
    @SuppressWarnings("unchecked")
    private void bindable(String name) {
        try {
            Intent intent = new Intent().setClassName(app, name);
            // The service is created but never started.
            Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().get();
            // onBind runs once here. Every later bindService for this component receives the same
            // binder.
            system.setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system creates the content providers that the manifest declares as the app starts. */
    @SuppressWarnings("unchecked")
    private void installProviders() {
        try {
            // GET_PROVIDERS fills info.providers from the manifest; it is null when the manifest
            // declares none.
            var info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (var provider : info.providers) {
                // Each provider is instantiated and registered under its authority, so resolver
                // calls to that authority reach it.
                Robolectric.setupContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On a phone Retrofit hands its callbacks to the main thread: it looks for the Dalvik VM when it
     * first loads (under the JVM they would run on OkHttp's threads). The VM's name is shown to
     * Retrofit alone, not to OkHttp, which would then look for Android's TLS classes. Retrofit's
     * package must be instrumented: {@code @Config(instrumentedPackages = "retrofit2")}.
     */
    private static void onDalvik() {
        // The real name is saved so that the finally block can restore it, even when the class is
        // not found.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // initialize = true forces Platform's static initialiser to run now, while the
            // property still reads Dalvik.
            Class.forName("retrofit2.Platform", true, Phone.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Opens the app from its launcher. */
    public Phone launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return this;
    }

    // --- The phone: activities, services, permissions, the clock. ---

    public Activity top() {
        // Returns null when no activity is open, which callers such as step and window check for.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    private void open(Intent intent) {
        // Intents that do not resolve to one of this app's activities are only logged, so a link
        // to another app opens nothing.
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            line("(the phone has no app for " + intent + ")");
            return;
        }
        // The previous top is paused and stopped, as when a new activity covers it. step restarts
        // and resumes it once the new top finishes.
        if (!activities.isEmpty()) activities.get(activities.size() - 1).pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        activities.add(controller);
        // As the system shows a resumed activity: its window added and drawn once before the
        // looper runs on (Robolectric's visible() runs the looper first, so a reply that came
        // meanwhile would reach a screen not yet attached to its window).
        Activity activity = controller.create().start().postCreate(null).resume().get();
        // The window type is set before makeVisible adds the window, so the window is added with
        // the type the system gives an activity's base window.
        activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        // makeVisible adds the activity's mDecor to the window manager, so mDecor must already
        // point at the window's decor view.
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
        // Lays out the new root and attaches it before visible() runs the looper, so replies the
        // looper delivers reach a view that is already attached.
        firstFrame();
        controller.visible().topActivityResumed(true);
    }

    /** The first frame of a window that has just opened: lays it out and attaches it to its window. */
    private static void firstFrame() {
        // Traverses every root, not only the new one; roots that are already laid out just take
        // another pass.
        for (Object root : roots()) ReflectionHelpers.callInstanceMethod(root, "doTraversal");
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An explicit component is loaded directly, without checking which package it belongs
            // to.
            if (intent.getComponent() != null)
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            var resolved = app.getPackageManager().resolveActivity(intent, 0);
            // An implicit intent that resolves to nothing, or to another package, gives null, and
            // open logs it instead of opening it.
            if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) return null;
            return (Class<? extends Activity>) Class.forName(resolved.activityInfo.name);
        } catch (ClassNotFoundException e) {
            // A resolved class that cannot be loaded is treated the same as no app.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws ClassNotFoundException {
        // Implicit service intents are ignored.
        if (intent.getComponent() == null) return;
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        // The first start creates the service. Later starts reuse the same instance and deliver
        // only onStartCommand.
        if (controller == null) {
            controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            services.put(name, controller);
        }
        // Every start passes flags 0 and start id 1, whatever the number of earlier starts.
        controller.withIntent(intent).startCommand(0, 1);
    }

    /** One turn of the phone: runs what is due, starts what was asked for, closes what finished. */
    public void step() {
        long now = System.currentTimeMillis();
        // The gap is clamped to 0..200 ms. Example: 350 ms since the last step advances the looper
        // 200 ms; a clock that moved backwards advances it 0. The looper's clock can therefore lag
        // behind the wall clock after long gaps.
        run(Math.min(Math.max(now - clock, 0), 200));
        clock = now;
        try {
            // Drains every service start the app requested since the last step.
            for (Intent i; (i = system.getNextStartedService()) != null; ) startService(i);
            for (Intent i; (i = system.getNextStoppedService()) != null; ) {
                // A stop for a service that was never started here, or has no component, does
                // nothing.
                ServiceController<? extends Service> c = i.getComponent() == null ? null : services.remove(i.getComponent().getClassName());
                if (c != null) c.destroy();
            }
            // The map is identity-based because Intent does not override equals. It relies on the
            // shadow returning the same Intent object from both queues; when no entry matches, the
            // request code falls back to 0.
            Map<Intent, Integer> requestCodes = new java.util.IdentityHashMap<>();
            // Drains the top activity's startActivityForResult queue first, so that a permission
            // request can be answered with its own request code.
            for (ShadowActivity.IntentForResult r; top() != null && (r = shadowOf(top()).getNextStartedActivityForResult()) != null; )
                requestCodes.put(r.intent, r.requestCode);
            for (Intent i; (i = system.getNextStartedActivity()) != null; ) {
                // A permission request is answered in place and not opened as an activity. Every
                // other intent goes to open.
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()) && top() != null) answerPermissions(top(), i, requestCodes.getOrDefault(i, 0));
                else open(i);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Recreation runs before the finished pass, so an activity that both asked to be recreated
        // and finished is skipped.
        recreate();
        // Walking from the top down keeps the indexes of entries not yet visited valid while
        // entries are removed.
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                activities.remove(i);
                // An activity already destroyed is only dropped. Any other is taken through pause,
                // stop and destroy.
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
                // After the removal, i equals the list's size only if the removed entry was the
                // top. Example: with three activities, the top at index 2 finishes, the size
                // becomes 2, and index 1 is restarted and resumed. A finished middle entry resumes
                // nothing.
                if (i == activities.size() && i > 0) activities.get(i - 1).restart().resume();
            }
        }
        // run(0) runs only tasks already due, such as lifecycle posts, without moving the clock.
        run(0);
        // A frame, as the screen draws one: each window that changed is drawn (Compose lays out what
        // changed as it draws: a list's new rows); what slides (the drawer) moves on in computeScroll.
        for (Object root : roots()) {
            View view = ReflectionHelpers.callInstanceMethod(root, "getView");
            // Only visible windows marked dirty are drawn. The Picture is a throwaway canvas;
            // drawing is what makes the views lay out and update.
            if (view == null || view.getVisibility() != View.VISIBLE || !view.isDirty()) continue;
            android.graphics.Picture frame = new android.graphics.Picture();
            // The size is clamped to at least 1 because a Picture cannot record at zero width or
            // height, as happens with a window not yet laid out.
            view.draw(frame.beginRecording(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1)));
            frame.endRecording();
        }
        // Only the top activity's views advance their scrollers; dialogs and popups are not
        // walked.
        if (top() != null) computeScroll(top().getWindow().getDecorView());
        // After at() has been called, the same fix is sent again once at least a second has passed
        // since the last one.
        if (place != null && now - fixAt >= 1000) at(place[0], place[1]);
    }

    /** The activities that asked to be recreated: each comes back in the new configuration, its state kept. */
    private void recreate() {
        // Entries are removed from the front until the queue is empty, so each request is handled
        // once.
        while (!PhoneActivity.recreating.isEmpty()) {
            Activity activity = PhoneActivity.recreating.remove(0);
            for (ActivityController<? extends Activity> c : activities) {
                // An activity that is not in this stack, or is already finishing, is dropped from
                // the queue without being recreated.
                if (c.get() != activity || activity.isFinishing()) continue;
                // Its new window's first frame comes as the system draws it (see the constructor).
                ShadowChoreographer.setPaused(false);
                try {
                    c.recreate();
                } finally {
                    ShadowChoreographer.setPaused(true);
                }
            }
        }
    }

    private static void computeScroll(View view) {
        // GONE subtrees are skipped. INVISIBLE views still compute, so their scrollers keep
        // moving.
        if (view.getVisibility() == View.GONE) return;
        view.computeScroll();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) computeScroll(((ViewGroup) view).getChildAt(i));
    }

    /**
     * Runs the main looper's tasks that fall due within the next milliseconds, task by task and at
     * most a bounded number: an endless animation would keep the looper's own idle() running.
     */
    private static void run(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // end is measured on the looper's uptime clock, not the wall clock.
        long end = SystemClock.uptimeMillis() + millis;
        ShadowChoreographer.setPaused(false);
        try {
            // Runs at most 2000 tasks per call. Anything still due after that is left for the next
            // call, which stops an endless chain of posts from hanging the step.
            for (int n = 0; n < 2000; n++) {
                long next = looper.getNextScheduledTaskTime().toMillis();
                // A value of 0 is taken to mean nothing is queued. A task later than end stays
                // queued.
                if (next == 0 || next > end) break;
                // The clock is moved to the task's due time before the task runs, so it sees its
                // own time. Example: with end at +200 and a task at +50, the clock moves 50 ms,
                // the task runs, and the remaining 150 ms are added afterwards.
                if (next > SystemClock.uptimeMillis()) ShadowSystemClock.advanceBy(Duration.ofMillis(next - SystemClock.uptimeMillis()));
                looper.runOneTask();
            }
        } finally {
            ShadowChoreographer.setPaused(true);
        }
        long now = SystemClock.uptimeMillis();
        // The clock always reaches end, even if the queue empties early or the 2000-task cap is
        // hit first.
        if (end > now) ShadowSystemClock.advanceBy(Duration.ofMillis(end - now));
    }

    /** A user's "allow" for each permission that the app asks for and the manifest declares. */
    private void answerPermissions(Activity activity, Intent intent, int requestCode) {
        String[] asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        List<String> declared;
        try {
            String[] names = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // A manifest that requests no permissions gives null, which is treated as an empty
            // list, so every requested permission is denied.
            declared = names == null ? List.of() : Arrays.asList(names);
        } catch (PackageManager.NameNotFoundException e) {
            declared = List.of();
        }
        int[] results = new int[asked.length];
        for (int i = 0; i < results.length; i++) {
            // Whether a permission is allowed depends only on the manifest. A declared permission
            // is never refused.
            boolean allow = declared.contains(asked[i]);
            if (allow) system.grantPermissions(asked[i]);
            // Precise location, as the system's dialog grants it, comes with approximate location.
            if (allow && asked[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && declared.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION))
                system.grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            // results is indexed like asked, the parallel-array shape the permission result extras
            // use.
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            line("(permission " + asked[i] + (allow ? " allowed" : " not in the manifest: denied") + ")");
        }
        // As the permission screen's result comes back: the activity then takes new requests.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // dispatchRequestPermissionsResult is a hidden Activity method, so it is called by
        // reflection on Activity.class with the request code found in step (0 when none was
        // found).
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }

    private double[] place;
    private long fixAt;

    /** The phone's GPS finds itself at the place: a fix from the location service, then one a second there. */
    public void at(double lat, double lon) {
        // The place and the time are stored, so that step sends the fix again every second.
        place = new double[]{lat, lon};
        fixAt = System.currentTimeMillis();
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix claims 5 m accuracy. Its wall time and its elapsed realtime come from two
        // different clocks: the wall clock and Robolectric's SystemClock.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // The shadow location manager hands the fix to the app's registered listeners.
        shadowOf(manager).simulateLocation(fix);
    }

    /** Lets the app run for a while. */
    public void settle(long millis) throws InterruptedException {
        // A zero or negative duration returns at once without a single step.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            // print(false) logs each screen change as it happens, so the log follows the app while
            // it runs.
            print(false);
            // The 20 ms sleep lets wall time pass between steps, and step turns that time into
            // looper time.
            Thread.sleep(20);
        }
    }

    /** Lets the app run until the condition holds; fails after twenty seconds (a loaded machine is slow). */
    public void waitFor(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each step, so a condition that already holds returns without
        // stepping.
        waitFor(what, 20_000L, condition);
    }

    /** Lets the app run until the condition holds; fails after the given time. */
    public void waitFor(String what, long millis, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // The timeout message calls screen(), which also discards whatever drain had not yet
            // returned.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; the screen:\n" + screen());
            step();
            Thread.sleep(20);
        }
    }

    /** Lets the app run until the screen shows the text. */
    public void waitForText(String text) throws InterruptedException {
        // Matches a substring of the whole printed screen, headings and ids included.
        waitFor("\"" + text + "\"", () -> screen().contains(text));
    }

    /** The back button: the dialog on top, else the activity. */
    public void back() {
        Dialog dialog = topDialog();
        // Only a dialog that is still showing gets the back press; otherwise it goes to the top
        // activity, and with neither nothing happens.
        if (dialog != null) dialog.onBackPressed();
        else if (top() != null) top().onBackPressed(); // as the back key reaches it: an override, else the dispatcher
    }

    /** Closes every activity, as leaving the app for good. */
    public void close() {
        // Destroys from the top down, with no check for activities that are already finishing.
        for (int i = activities.size() - 1; i >= 0; i--) activities.get(i).pause().stop().destroy();
        activities.clear();
    }

    // --- The screen. ---

    public Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The last dialog in the shown list that is still showing; dialogs dismissed since are
        // skipped.
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** The views a tap or typing goes to: the dialog or popup on top, else the activity's window. */
    public View window() {
        Activity top = top();
        // found starts at the activity's decor, so without a qualifying window on top the
        // activity's own window is returned.
        View decor = top == null ? null : top.getWindow().getDecorView(), found = decor;
        // With no activity open, every root counts as above.
        boolean above = decor == null;
        for (Object root : roots()) {
            View view = ReflectionHelpers.callInstanceMethod(root, "getView");
            // roots() lists windows oldest first, so only windows added after the activity's decor
            // count as being on top of it.
            if (view == decor) above = true;
            if (!above || view == null || view == decor || view.getVisibility() != View.VISIBLE) continue;
            // A dialog or a popup (a spinner's list, a menu) that takes the input, not the app's overlays.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            // A later qualifying window replaces an earlier one, so the most recently added wins.
            // System-type windows and non-focusable windows are skipped, because they do not take
            // input.
            if (params.type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW && (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) found = view;
        }
        return found;
    }

    /** Notes the screen (into what {@link #drain} gives) when it changed, or always. */
    public void print(boolean always) {
        int count = system.getShownToasts().size();
        // Only the latest toast's text is logged, however many appeared since the last print.
        if (count > toasts) {
            line("(toast) " + ShadowToast.getTextOfLatestToast());
            toasts = count;
        }
        Activity top = top();
        Dialog dialog = topDialog();
        var stack = Navigation.INSTANCE.getStack();
        // The heading is the top activity's simple class name, then the top Navigation entry's
        // name, then the dialog's class, joined by " / ". It reads "no activity" when none is
        // open.
        String screen = (top == null ? "no activity" : top.getClass().getSimpleName())
                + (stack.isEmpty() ? "" : " / " + stack.get(stack.size() - 1).getName())
                + (dialog == null ? "" : " / dialog " + dialog.getClass().getSimpleName());
        // print(false) stops here when the heading is unchanged, so changes inside the same screen
        // are not logged.
        if (!always && screen.equals(shown)) return;
        shown = screen;
        line("== " + screen);
        View root = window();
        // Lists the window that receives taps: the dialog or popup when one is on top.
        if (root != null) describe(root, "  ");
    }

    /**
     * The screen drawn to a PNG file: the top activity's window and every window opened over it (its
     * dialogs, popups, the app's overlays), each at its place, a dialog's dim over what is under it.
     */
    public void snap(String file) throws java.io.IOException {
        android.util.DisplayMetrics display = app.getResources().getDisplayMetrics();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(display.widthPixels, display.heightPixels, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        // Areas not covered by any window stay black.
        canvas.drawColor(android.graphics.Color.BLACK);
        View bottom = top() == null ? null : top().getWindow().getDecorView();
        // The same "above" rule as window(), except that overlays and the activity's own window
        // are also drawn.
        boolean above = bottom == null;
        for (Object root : roots()) {
            View view = ReflectionHelpers.callInstanceMethod(root, "getView");
            if (view == bottom) above = true;
            if (!above || view == null || view.getVisibility() != View.VISIBLE) continue;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            // A dimming window darkens everything drawn so far before it draws itself. Example: a
            // dimAmount of 0.6 gives alpha (int)(0.6 × 255) = 153 in black.
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                canvas.drawColor(android.graphics.Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            int[] at = new int[2];
            // Each root is drawn at its own position on the screen, so dialogs and popups land
            // where they are shown.
            view.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            view.draw(canvas);
            canvas.restore();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The windows on the screen, from the first one added to the last (the one on top). */
    private static List<Object> roots() {
        try {
            // WindowManagerGlobal is hidden API, so both it and its mRoots list are reached by
            // reflection.
            Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
            // Copies the list, so windows added or removed during iteration do not disturb the
            // loop.
            return new ArrayList<>(ReflectionHelpers.<List<Object>>getField(global, "mRoots"));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the phone has shown since the last call: screens, toasts, permissions. */
    public String drain() {
        String text = out.toString();
        // Empties the buffer, so each line is returned by exactly one drain call.
        out.setLength(0);
        return text;
    }

    /** The whole screen as it is now. */
    public String screen() {
        // Discards pending lines first, so the result holds only the full screen. Those discarded
        // lines are lost to later drain calls.
        drain();
        print(true);
        return drain();
    }

    private void line(String text) {
        if (log) System.out.println(text);
        out.append(text).append('\n');
    }

    private void describe(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A Compose host is described through its semantics tree, not its child views.
        if (view instanceof ViewRootForTest) {
            describe(view, ((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), indent);
            return;
        }
        String id = idName(view), entry = null;
        // The state suffix is " (on)" or " (off)" for a Checkable, plus " (disabled)" for a
        // disabled view.
        String state = (view instanceof Checkable ? (((Checkable) view).isChecked() ? " (on)" : " (off)") : "")
                + (view.isEnabled() ? "" : " (disabled)");
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String s = text.getText().toString().replace('\n', ' ');
            if (view instanceof EditText) {
                // A text field is always listed, even when empty, with its id and its hint.
                entry = "[" + id + "] typed \"" + s + "\"" + (text.getHint() != null ? " (" + text.getHint() + ")" : "");
            } else if (!s.isEmpty() || text.getHint() != null || id != null && (view.isClickable() || view instanceof Checkable)) {
                entry = (id != null && tappable(view) ? "[" + id + "] " : "") + "\"" + s + "\"" + state
                        + (s.isEmpty() && text.getHint() != null ? " (" + text.getHint() + ")" : "");
            }
        } else if (id != null && (tappable(view) || view instanceof Checkable) && !(view instanceof ViewGroup && hasText((ViewGroup) view))) {
            // An icon's word is what it is described by.
            entry = "[" + id + "]" + state + (view.getContentDescription() != null ? " (" + view.getContentDescription() + ")" : "");
        } else if (id != null && tappable(view)) {
            entry = "[" + id + "]";
        }
        // A view is listed only if a finger reaches it, but its children are visited either way.
        if (entry != null && onScreen(view)) line(indent + entry);
        // Keys and virtual items drawn by this view are listed as taps when their centre is
        // reachable.
        for (Map.Entry<String, android.graphics.Rect> item : drawn(view).entrySet())
            if (shows(view, item.getValue())) line(indent + "[tap] \"" + item.getKey() + "\"");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), indent);
        }
    }

    /**
     * Whether a finger reaches the view: it has an area on the screen, and at that area's centre
     * nothing of another screen lies over it (the top view there that shows or takes touches, a
     * background or a clickable view, is the view itself, one of its parents or one of its children).
     */
    static boolean onScreen(View view) {
        android.graphics.Rect area = new android.graphics.Rect();
        // Takes the visible area's centre. Example: area (0,100)-(200,300) is tested at (100,200).
        return view.isShown() && view.getGlobalVisibleRect(area) && reaches(view, area.exactCenterX(), area.exactCenterY());
    }

    /** Why a view is not on the screen: it has no area there, or what lies over it. */
    private String why(View view) {
        android.graphics.Rect area = new android.graphics.Rect();
        // A view that is not shown, or has no visible rectangle, gives the no-area reason.
        if (!view.isShown() || !view.getGlobalVisibleRect(area)) return " (no area on the screen)";
        View top = hit(view.getRootView(), area.exactCenterX(), area.exactCenterY());
        StringBuilder under = new StringBuilder();
        // Names the chain from the top view at the centre outward to the root, by id name or class
        // name, and stops once the text passes 200 characters.
        for (View v = top; v != null && under.length() < 200; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            under.append(under.length() == 0 ? "" : " in ").append(idName(v) != null ? idName(v) : v.getClass().getSimpleName());
        return " (under " + under + ")";
    }

    /** A Compose node on the screen: its centre in its view's area on the screen, and that view reached there. */
    private static boolean onScreen(View view, SemanticsNode node) {
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
        android.graphics.Rect area = new android.graphics.Rect();
        // The centre is taken in window coordinates. Nodes of zero width or height never count as
        // on the screen.
        float x = (bounds.getLeft() + bounds.getRight()) / 2, y = (bounds.getTop() + bounds.getBottom()) / 2;
        return bounds.getWidth() > 0 && bounds.getHeight() > 0 && view.isShown() && view.getGlobalVisibleRect(area)
                && area.contains((int) x, (int) y) && reaches(view, x, y);
    }

    /** Whether a finger at the point of the view's window reaches the view (or one of its children). */
    private static boolean reaches(View view, float x, float y) {
        View top = hit(view.getRootView(), x, y);
        // If nothing at the point shows or takes touches, the point counts as reached.
        if (top == null) return true;
        // The top view is the target itself or one of its descendants.
        for (View v = top; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == view) return true;
        // The top view is an ancestor of the target, such as a clickable row around a text.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == top) return true;
        return false;
    }

    /** The topmost view at the point (in the view's own coordinates) that shows a background, Compose content or takes touches. */
    private static View hit(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, because later children are drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Converts to the child's coordinates using the parent's scroll, the child's
                // position and its translation; scale is otherwise ignored. Example: x = 100 in a
                // group scrolled by 20, with the child at left 50, gives cx = 70.
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() != View.VISIBLE || child.getScaleX() == 0 || child.getScaleY() == 0 // shrunk to nothing: not shown
                        || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) continue;
                View found = hit(child, cx, cy);
                if (found != null) return found;
            }
        }
        // A view with no background, no click handling and no Compose content returns null, so the
        // search passes through it to the siblings below.
        return view.getBackground() != null || tappable(view) || view instanceof ViewRootForTest ? view : null;
    }

    private static boolean tappable(View view) {
        // A listener alone also counts, since hasOnClickListeners can be true on a view that is
        // not marked clickable.
        return view.isClickable() || view.hasOnClickListeners();
    }

    private static boolean hasText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only direct children are checked; text nested deeper does not count.
            if (child instanceof TextView && ((TextView) child).getText().length() > 0) return true;
        }
        return false;
    }

    private void describe(View view, SemanticsNode node, String indent) {
        var config = node.getConfig();
        StringBuilder text = new StringBuilder();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            // Joins all of a node's text values with spaces; trim later removes the trailing
            // space.
            for (AnnotatedString s : config.get(SemanticsProperties.INSTANCE.getText())) text.append(s.getText()).append(' ');
        }
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText()))
            text.append("typed \"").append(config.get(SemanticsProperties.INSTANCE.getEditableText()).getText()).append("\" ");
        boolean click = config.contains(SemanticsActions.INSTANCE.getOnClick());
        // A node is listed only if it has text or a click action and its centre is reachable.
        if ((text.length() > 0 || click) && onScreen(view, node))
            line(indent + (click ? "[tap] " : "") + "\"" + text.toString().trim() + "\"");
        // Children are visited even when the parent was not listed, so nested texts still appear.
        for (SemanticsNode child : node.getChildren()) describe(view, child, indent);
    }

    private String idName(View view) {
        // Only ids in the app package's 0x7f range get names. Ids made at run time, such as from
        // View.generateViewId, are smaller and are left unnamed.
        if (view.getId() == View.NO_ID || view.getId() < 0x7f000000 || view.getId() > 0x7fffffff) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // An id with no resource entry gives null, and the view is then treated as having no
            // id.
            return null;
        }
    }

    // --- Touch and typing. ---

    /**
     * A finger's tap: down and up at the centre of the view's (or Compose node's) area on the screen,
     * through the window's touch dispatch; a view that a finger can't reach can't be tapped.
     */
    public void tap(String target) {
        View root = window();
        if (root == null) throw new IllegalStateException("no screen");
        View view = find(root, target);
        // A view matched by its exact id or exact text, and on the screen, takes precedence.
        // Otherwise a drawn item such as a key labelled "5" is tried first, because find also
        // matches texts that merely contain the target.
        float[] item = view != null && onScreen(view) && (view.getId() == app.getResources().getIdentifier(target, "id", app.getPackageName())
                || view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(target)) ? null : drawnItem(root, target);
        if (item != null) {
            touch(root, item[0], item[1]);
            return;
        }
        // The view was found by partial text, or is not reachable yet. The phone waits for the
        // screen to stop moving, finds the target again and taps it, and the tap fails if the
        // target is still unreachable.
        if (view != null) {
            // What the driver saw may move or be redrawn while the finger comes: the tap goes to
            // what shows the target once the screen stands still.
            standStill(view);
            View now = window() == null ? null : find(window(), target);
            tap(now != null ? now : view, target);
            return;
        }
        // The array is an out-parameter: findNode puts there the Compose host that draws the node.
        View[] owner = new View[1];
        SemanticsNode node = findNode(root, target, owner);
        // No view, no drawn item and no node with the text gives IllegalArgumentException. A node
        // that exists but is covered or off the screen gives IllegalStateException.
        if (node == null) throw new IllegalArgumentException("nothing to tap: " + target);
        if (!onScreen(owner[0], node)) throw new IllegalStateException("not on the screen: " + target);
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
        // Taps the node's centre in window coordinates through the root's touch dispatch.
        touch(root, (bounds.getLeft() + bounds.getRight()) / 2, (bounds.getTop() + bounds.getBottom()) / 2);
    }

    /**
     * What a view draws that a finger taps with no view of its own, by its label: a keyboard's keys,
     * and the items that it tells the accessibility services of (a calendar's days); each with its
     * area in the window.
     */
    private static Map<String, android.graphics.Rect> drawn(View view) {
        Map<String, android.graphics.Rect> items = new java.util.LinkedHashMap<>();
        int[] at = new int[2];
        // Key rectangles are relative to the keyboard view, so the view's place in the window is
        // added to them.
        view.getLocationInWindow(at);
        if (view instanceof android.inputmethodservice.KeyboardView && ((android.inputmethodservice.KeyboardView) view).getKeyboard() != null)
            for (android.inputmethodservice.Keyboard.Key key : ((android.inputmethodservice.KeyboardView) view).getKeyboard().getKeys()) {
                if (key.label == null) continue;
                android.graphics.Rect area = new android.graphics.Rect(key.x, key.y, key.x + key.width, key.y + key.height);
                // Key coordinates start inside the padding, so the left and top padding are added
                // as well.
                area.offset(at[0] + view.getPaddingLeft(), at[1] + view.getPaddingTop());
                // When two keys share a label, the first key keeps the label.
                items.putIfAbsent(key.label.toString(), area);
            }
        // Compose hosts are skipped here, because their nodes are handled through semantics
        // instead.
        android.view.accessibility.AccessibilityNodeProvider provider = view.isShown() && !(view instanceof ViewRootForTest) ? view.getAccessibilityNodeProvider() : null;
        android.view.accessibility.AccessibilityNodeInfo host = provider == null ? null : provider.createAccessibilityNodeInfo(android.view.accessibility.AccessibilityNodeProvider.HOST_VIEW_ID);
        if (host != null) {
            int[] screen = new int[2];
            view.getRootView().getLocationOnScreen(screen);
            for (int i = 0; i < host.getChildCount(); i++) {
                // Only the host's direct virtual children are read, and only those with text that
                // are visible to the user.
                var node = provider.createAccessibilityNodeInfo(android.view.accessibility.AccessibilityNodeInfo.getVirtualDescendantId(host.getChildId(i)));
                if (node == null || node.getText() == null || !node.isVisibleToUser()) continue;
                android.graphics.Rect area = new android.graphics.Rect();
                node.getBoundsInScreen(area);
                // Screen bounds become window-relative by subtracting the root's position on the
                // screen.
                area.offset(-screen[0], -screen[1]);
                items.putIfAbsent(node.getText().toString(), area);
            }
        }
        return items;
    }

    /** Whether the centre of a drawn item lies in the view's visible area and a finger reaches it there. */
    private static boolean shows(View view, android.graphics.Rect item) {
        android.graphics.Rect area = new android.graphics.Rect();
        // Both the visible area and the item's centre are in window coordinates, and the item's
        // centre must be reachable by a finger.
        return view.getGlobalVisibleRect(area) && area.contains((int) item.exactCenterX(), (int) item.exactCenterY())
                && reaches(view, item.exactCenterX(), item.exactCenterY());
    }

    /** The centre of a drawn item on the screen with that label (see {@link #drawn}). */
    private static float[] drawnItem(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Depth-first search with a case-insensitive label match; the first item found wins.
        for (Map.Entry<String, android.graphics.Rect> item : drawn(view).entrySet())
            if (item.getKey().equalsIgnoreCase(target) && shows(view, item.getValue()))
                return new float[]{item.getValue().exactCenterX(), item.getValue().exactCenterY()};
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                float[] found = drawnItem(((ViewGroup) view).getChildAt(i), target);
                if (found != null) return found;
            }
        return null;
    }

    /** A finger's tap on a view found on the screen (a row of a list by its text, say). */
    public void tap(View view) {
        standStill(view);
        // The id name, or else the view's toString, is used only in error messages.
        tap(view, idName(view) != null ? idName(view) : String.valueOf(view));
    }

    /**
     * A tap on the text inside a view (a list by its id), not on the same text elsewhere on the
     * screen: found once the screen stands still, as {@link #tap(String)} finds its target.
     */
    public void tapIn(String within, String target) {
        View root = window();
        if (root == null) throw new IllegalStateException("no screen");
        // Waits for the screen to stop moving before the search, so the list's rows are where they
        // will be tapped.
        standStill(root);
        // The target is searched for only inside the view named by within, which keeps the same
        // text elsewhere on the screen out of the match.
        View list = find(window(), within), view = list == null ? null : find(list, target);
        if (view == null) throw new IllegalArgumentException("nothing to tap: " + target + " in " + within);
        tap(view, target);
    }

    /** The tap itself, on a view found after the screen stood still. */
    private void tap(View view, String target) {
        if (!onScreen(view)) throw new IllegalStateException("not on the screen: " + target + why(view));
        View tapped = view;
        while (!tappable(tapped) && tapped.getParent() instanceof View) tapped = (View) tapped.getParent();
        if (!tapped.isEnabled()) throw new IllegalStateException(target + " is disabled");
        android.graphics.Rect area = new android.graphics.Rect();
        view.getGlobalVisibleRect(area);
        // The finger lands at the centre of the view itself, not of the tappable ancestor, and
        // goes through the root's dispatch like a real touch.
        touch(view.getRootView(), area.exactCenterX(), area.exactCenterY());
    }

    /** As a driver waits for what slides in or out (the drawer, a sheet) to stand still before tapping. */
    private void standStill(View view) {
        long was, now = places(view.getRootView());
        // Stops after three unchanged fingerprints in a row, or after 50 rounds of a 20 ms sleep
        // plus a step, whichever comes first. Any change resets the count to zero.
        for (int i = 0, still = 0; i < 50 && still < 3; i++) {
            was = now;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            step();
            now = places(view.getRootView());
            still = was == now ? still + 1 : 0;
        }
    }

    /** Where the shown views of a window stand, as one number that changes when any of them moves or fades (a list's changed row). */
    private static long places(View view) {
        // An invisible view adds a constant, so showing or hiding a view changes the sum.
        if (view.getVisibility() != View.VISIBLE) return 7;
        // Weighs each view's position, translation, scroll and alpha. Alpha is counted in
        // thousandths, so a fade changes the sum too.
        long sum = view.getLeft() * 31L + view.getTop() * 17L + (long) (view.getTranslationX() * 13 + view.getTranslationY() * 11)
                + view.getScrollX() * 5L + view.getScrollY() * 3L + (long) (view.getAlpha() * 1000) * 7L;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sum = sum * 1_000_003L + places(((ViewGroup) view).getChildAt(i));
        return sum;
    }

    /** The keyboard's Done key in a field on the screen (what the keyboard sends the field). */
    public void done(String target) {
        View view = find(window(), target);
        // The field must be a visible EditText; the call sends only the Done action, not typed
        // text.
        if (!(view instanceof EditText) || !onScreen(view)) throw new IllegalStateException("not on the screen: " + target);
        ((EditText) view).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    }

    /**
     * A finger laid on a view on the screen (a list by its id, or by a text in it) and drawn up
     * ("up": the list moves on to what lies below) or down across half of what scrolls there, then
     * lifted.
     */
    public void swipe(String target, boolean up) {
        View view = window() == null ? null : find(window(), target);
        if (view == null) throw new IllegalArgumentException("nothing to swipe: " + target);
        // The finger goes across what scrolls there: the view, or the list that holds it.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                view = v;
                break;
            }
        standStill(view);
        if (!onScreen(view)) throw new IllegalStateException("not on the screen: " + target + why(view));
        android.graphics.Rect area = new android.graphics.Rect();
        view.getGlobalVisibleRect(area);
        // The finger starts at the centre and travels half the visible height: upward for up,
        // downward otherwise.
        float x = area.exactCenterX(), from = area.exactCenterY(), by = (up ? -area.height() : area.height()) / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Eleven events: a down at the start, moves at 0/8 through 8/8 of the distance, and an
            // up at 9/8. Example: an 800 px list swiped up moves 400 px and lifts 450 px above the
            // start.
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, from + by * Math.max(i - 1, 0) / 8, 0);
            event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            // Each event is followed by 30 ms of looper time, so the gesture lasts about 330 ms
            // and the list sees a moderate speed.
            run(30);
        }
        standStill(view);
    }

    /** A finger down at the point of the window (its own coordinates), resting a moment, then up. */
    private static void touch(View root, float x, float y) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // The press lasts 80 ms, far below the long-press timeout, so the touch reads as a
            // tap.
            if (action == android.view.MotionEvent.ACTION_UP) run(80);
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        run(100); // the click that the lifted finger posts (a list's comes after its pressed state)
    }

    /** Typing into a field on the screen (a Compose field by its text). */
    public void type(String target, String text) {
        View root = window();
        if (root == null) throw new IllegalStateException("no screen");
        View view = find(root, target);
        if (view instanceof EditText) {
            if (!onScreen(view)) throw new IllegalStateException("not on the screen: " + target);
            // Focuses the field, then replaces its whole text in one go. Text watchers see a
            // single change, not one change per keystroke.
            view.requestFocus();
            ((EditText) view).setText(text);
            return;
        }
        View[] owner = new View[1];
        SemanticsNode node = findNode(root, target, owner);
        // The Compose node must carry the SetText action. The error message includes the whole
        // screen.
        if (node == null || !node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()))
            throw new IllegalArgumentException("nothing to type into: " + target + "; the screen:\n" + screen());
        AccessibilityAction<Function1<AnnotatedString, Boolean>> set = node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        // Invokes SetText with plain text that has no spans or paragraph styles; the field
        // replaces its text.
        set.getAction().invoke(new AnnotatedString(text, List.of(), List.of()));
    }

    /** A shown view by id name, else by its text (whole, then part); one on the screen first. */
    public View find(View root, String target) {
        // getIdentifier returns 0 when no id has that name; in that case only the two text tests
        // run.
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        List<java.util.function.Predicate<View>> tests = new ArrayList<>();
        if (id != 0) tests.add(v -> v.getId() == id);
        tests.add(v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(target));
        // The substring test skips text fields. Example: target "pay" matches a button reading
        // "Pay now" only if no view's whole text is "pay".
        tests.add(v -> v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().toLowerCase().contains(target.toLowerCase()));
        // The first pass accepts only views a finger can reach, trying the tests in order: id,
        // exact text, then partial text.
        for (var test : tests) {
            View found = findShown(root, v -> test.test(v) && onScreen(v));
            if (found != null) return found;
        }
        // The second pass accepts any visible view, so a match that is covered can still be found
        // and later reported as not on the screen.
        for (var test : tests) {
            View found = findShown(root, test);
            if (found != null) return found;
        }
        return null;
    }

    private View findShown(View view, java.util.function.Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Pre-order search: a parent that matches is returned before any of its children are
        // looked at.
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A Compose node by its text, one on the screen first; owner[0] is the view that draws it. */
    private SemanticsNode findNode(View view, String target, View[] owner) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewRootForTest) {
            // owner is overwritten at each host visited. When a node is found, owner is the host
            // that draws it.
            owner[0] = view;
            SemanticsNode root = ((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode();
            SemanticsNode shown = findNode(root, target, view);
            // An on-screen match in this host comes first. Otherwise any match in this host's tree
            // is returned, before the later hosts are searched.
            return shown != null ? shown : findNode(root, target, null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SemanticsNode found = findNode(group.getChildAt(i), target, owner);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A node by its text: on the screen of the view, or anywhere when no view is given. */
    private SemanticsNode findNode(SemanticsNode node, String target, View view) {
        var config = node.getConfig();
        // A case-insensitive substring match on any of the node's text values. A parent that
        // matches is returned before its children.
        if (config.contains(SemanticsProperties.INSTANCE.getText()) && (view == null || onScreen(view, node))) {
            for (AnnotatedString s : config.get(SemanticsProperties.INSTANCE.getText()))
                if (s.getText().toLowerCase().contains(target.toLowerCase())) return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findNode(child, target, view);
            if (found != null) return found;
        }
        return null;
    }
}
