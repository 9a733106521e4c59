/*
 * Application class that builds the dependency container and global services at startup and can
 * tear them all down again. OnCreate creates the container and the cache before super.onCreate. It
 * then checks Play services. When they are available, it sets up security, logging, crash
 * reporting, an input-method workaround and a one-time file cleanup. When they are not, it shows a
 * toast and calls shutdown. Shutdown runs only while active is true. It stops the driver service,
 * clears navigation and notifications, and releases the socket, API, tracker, cache, data service,
 * sound, time sync and wake lock. The companion's instance is set in init, so it exists before
 * onCreate runs.
 */
package ru.aldera.hivetaxidriverapp

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.ime.InputMethodLeakCallbacks
import app.logging.Logger
import app.protocol.ProtocolCodec
import app.driver.orders.DriverState
import app.sound.SoundManager
import app.tracking.QuanetroTracker2
import app.ui.util.DateUtils
import app.wiring.AppComponent
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.cancelChildren
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService
import quanetro.cache.QuanetroCache
import timber.log.Timber
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method

class App : Application() {

    /**
     * Created lazily by getTracker, and stays null until the first call.
     */
    @JvmField
    var tracker: Tracker? = null
    lateinit var container: AppComponent

    /**
     * Released at the end of shutdown.
     */
    @JvmField
    var wakeLock: PowerManager.WakeLock? = null
    @JvmField
    var lastTime: Long? = null

    init {
        instance = this
    }

    // Resets the application to its initial state
    fun shutdown() {
        // Clearing active first makes a repeated call return at once, until active is set true
        // again.
        if (!active) return
        active = false

        // Stop the service
        val serviceIntent = Intent(this, DriverService::class.java)
        stopService(serviceIntent)

        // Reset activity navigation stack
        Navigation.clearAll()
        val stack = Navigation.stack
        // Each entry is released before the stack is emptied, so no released entry stays reachable
        // from it.
        for (entry in stack) {
            entry.release()
        }
        stack.clear()

        // Cancel all notifications
        val manager = NotificationManagerCompat.from(applicationContext)
        manager.cancelAll()

        // The container is lateinit, so this throws if shutdown runs before onCreate has built it.
        val component = container!!

        // Close socket
        val socket = component.getApiProvider().webSocket
        socket.disconnect()

        // Reset central authorization
        val loginHelper = component.getApiProvider().centralLoginHelper
        loginHelper.reset()

        // Release API
        component.getApiProvider().clear()

        // Stop auto tracking
        val tracker = component.trackerProvider.get() as QuanetroTracker2
        tracker.restartTimer?.cancel()
        tracker.started = false
        // tickTimer is null when tracking was never started.
        tracker.tickTimer?.cancel()
        // The tick timer is nulled and not just cancelled, so a later start can create a fresh
        // one.
        tracker.tickTimer = null
        QuanetroTracker2.tracks.clear()

        // Clear cache
        val cache = component.getCache()
        // The apply call writes the cleared preferences asynchronously, while the in-memory fields
        // below are reset right away.
        cache.prefs.edit().clear().apply()
        cache.joinedChats.clear()
        cache.initialized.set(false)
        cache.joinedChatId = -1
        cache.token = null
        cache.name = null
        cache.phone = null
        cache.activationInfo = null
        val dvList = DriverState.filteredList
        // The filtered list may never have been built, so it is cleared only when present and then
        // dropped.
        if (dvList != null) {
            dvList.clear()
            DriverState.filteredList = null
        }
        cache.standList = null

        // Reset data service
        component.getDataService().release()

        // Reset sound
        (component.soundProvider.get() as SoundManager).release()

        // Stop time sync
        DateUtils.syncState?.cancelChildren()
        // Child jobs are cancelled before the sync job itself, and both references are nulled so a
        // later sync starts fresh.
        DateUtils.syncState?.cancel()
        DateUtils.syncState = null
        DateUtils.timer?.cancel()
        DateUtils.timer = null

        // Release wakelock
        try {
            // Releasing a wake lock that is not held throws, so the error is only logged and
            // shutdown still completes.
            wakeLock?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun getTracker(): Tracker {
        // The method is synchronized, so concurrent first calls create only one tracker.
        if (tracker == null) {
            val analytics = GoogleAnalytics.getInstance(this)
            tracker = analytics.newTracker("UA-00000000-0")
            tracker!!.enableExceptionReporting(true)
        }
        return tracker!!
    }

    override fun onCreate() {
        // Lifts every thread-policy check, so the disk and reflection work below is not flagged on
        // the main thread.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build()
        )

        // The component and the QuanetroCache instance are created before super.onCreate so they
        // already exist once it returns.
        if (!this::container.isInitialized)
            // The container is built only once, so an earlier instance survives if onCreate runs
            // again.
            container = AppComponent(
                ProtocolCodec(28),
                ProtocolCodec(27),
                ProtocolCodec(29),
                ProtocolCodec(26),
                ProtocolCodec(25),
                this.applicationContext
            )
        val component = container!!

        // Initialize preferences
        if (QuanetroCache.instance == null)
            QuanetroCache.instance = QuanetroCache(true)

        super.onCreate()

        // Google services
        val available: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)

        if (available != ConnectionResult.SUCCESS)
            Toast.makeText(this, R.string.fg_error_google, Toast.LENGTH_SHORT).show()

        if (available == ConnectionResult.SUCCESS) {
            try {
                // Install errors are only logged, so startup continues even when the provider
                // cannot be updated.
                ProviderInstaller.installIfNeeded(applicationContext)
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // An empty builder gives a VM policy with no checks enabled.
                StrictMode.setVmPolicy(
                    StrictMode.VmPolicy.Builder().build()
                )
            }

            val tree = Logger()
            Timber.plant(tree)

            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

            val userId = component.getSettings().getIdentity()
            if (userId != null) {
                // The crash-report user ID is set only when settings already hold an identity.
                FirebaseCrashlytics.getInstance().setUserId(userId)
            }

            // All four private lookups must succeed before the lifecycle callbacks are registered.
            // Any failure logs the error and skips registration.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                run {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    val field: Field
                    val fieldH: Field
                    val finishInputLeaked: Method

                    try {
                        field = InputMethodManager::class.java.getDeclaredField("mServedView")
                        field.isAccessible = true
                        fieldH = InputMethodManager::class.java.getDeclaredField("mH")
                        fieldH.isAccessible = true
                        finishInputLeaked = InputMethodManager::class.java.getDeclaredMethod("finishInputLocked")
                        finishInputLeaked.isAccessible = true
                        val focusIn = InputMethodManager::class.java.getDeclaredMethod("focusIn", View::class.java)
                        focusIn.isAccessible = true
                    } catch (e: Exception) {
                        Log.e("IMMLeaks", "Unexpected reflection exception", e)
                        // This leaves only the run block, and onCreate goes on to the file
                        // cleanup.
                        return@run
                    }
                    registerActivityLifecycleCallbacks(
                        InputMethodLeakCallbacks(
                            imm, fieldH, field, finishInputLeaked
                        ))
                }
            }

            // One-time removal of the stored zoom tables file
            val prefs = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
            // The flag is written after the delete attempt, so the file is removed at most once
            // per install. File.delete returns false without throwing when the file is missing.
            if (!prefs.contains("fixed")) {
                File(filesDir, "ZoomTables.data")
                    .delete()
                prefs
                    .edit()
                    .putBoolean("fixed", true)
                    .apply()
            }

        } else {
            // Because shutdown checks active first, this does nothing unless active has been set
            // true by this point.
            shutdown()
        }
    }

    companion object {
        /**
         * Guards shutdown, which runs only while this is true and clears it first.
         */
        @JvmField
        var active: Boolean = false
        /** Set once the driver has entered the PIN in "car" mode (ActivityInitPin). */
        @JvmField
        var pinEntered: Boolean = false
        /**
         * Assigned in the init block, so it is available from the moment the Application object is
         * constructed.
         */
        lateinit var instance: App
    }
}
