/*
 * A foreground service that hosts the driver session and an optional floating overlay window. On
 * creation it builds a session component with a DriverServiceModule, gives a DriverServiceRouter
 * to the session's presenter, starts the session and pushes the router onto Navigation.
 * onStartCommand picks its path from the "appIdParent" extra. With no parent id it posts a silent,
 * non-clearable notification and enters the foreground. With a parent id, the
 * "enabledWindowTaximetr" extra decides whether a QuanetroWindow overlay is built and shown, or
 * the current one is hidden and dropped. The overlay field is the state that onStartCommand and
 * onDestroy share.
 */
package ru.aldera.hivetaxidriverapp.ribs.driverservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.app.NotificationCompat
import app.background.DriverServicePresenter
import app.wiring.AppComponent
import app.wiring.SessionComponent3
import app.util2.DriverServiceModule
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.window.QuanetroWindow
import ru.aldera.hivetaxidriverapp.ribs.window.WindowDragListener

class DriverService: Service() {
    /**
     * Returns a plain Binder with no methods of its own, so a bound client gets no interface to
     * call into the service.
     */
    override fun onBind(intent: Intent): IBinder {
        return Binder()
    }

    override fun onCreate() {
        super.onCreate()
        // App.instance.container must already be set up when the system creates the service, or
        // the session cannot be built.
        val appComponent: AppComponent = App.instance.container
        val sessionComponent = SessionComponent3(appComponent.self, DriverServiceModule())
        // The router wraps the same session component whose presenter receives it below.
        val router = DriverServiceRouter(sessionComponent)
        (sessionComponent.presenter as DriverServicePresenter).run {
            this.router = router
            startSession()
        }
        Navigation.push(router, true)
    }

    override fun onDestroy() {
        // The overlay is hidden before super.onDestroy so that no window stays attached to the
        // window manager after the service is gone.
        overlay?.hide()
        overlay = null
        // Removal goes by the tag string, so it only finds the router if that router is registered
        // under "DriverServiceRouter".
        Navigation.findByTag("DriverServiceRouter")?.let { Navigation.removeComponent(it) }
        super.onDestroy()
    }

    /**
     * Null whenever no overlay is shown; only the enabling branch of onStartCommand assigns it.
     */
    var overlay: QuanetroWindow? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            // These defaults apply to a null intent, such as the one a START_STICKY restart
            // delivers, so that case takes the notification path below.
            var enabledWT = false
            var app_id_parent: String? = null
            intent?.let {
                enabledWT = it.getBooleanExtra("enabledWindowTaximetr",false)
                app_id_parent = it.getStringExtra("appIdParent")
            }
            // Without a parent id the service only goes to the foreground and returns early. An
            // overlay can therefore only be enabled or disabled by an intent that carries
            // "appIdParent".
            if(app_id_parent == null){
                val notificationIntent = Intent(this, MainActivity::class.java)
                // A Service context needs FLAG_ACTIVITY_NEW_TASK to start an activity. CLEAR_TOP
                // brings an existing MainActivity forward and finishes the activities above it.
                notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val mainIntent = PendingIntent.getActivity(this, 0, notificationIntent, 201326592)
                val CHANNEL_ID = getString(R.string.app_name)
                // Notification channels exist only from API 26. On older versions the builder's
                // channel id is ignored.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    // Creating a channel again with an existing id leaves its importance
                    // unchanged, so repeating this on every start is harmless.
                    val channel : NotificationChannel = NotificationChannel("ru.aldera.hivetaxidriverapp.beemsk", CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
                    channel.setSound(null, null)
                    channel.enableLights(false)
                    channel.enableVibration(false)
                    channel.setShowBadge(false)
                    val notificationManager : NotificationManager? = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    notificationManager?.createNotificationChannel(channel)
                }
                // This channel id must match the one given to NotificationChannel above, or from
                // API 26 the notification has no channel.
                val notification = NotificationCompat.Builder(applicationContext, "ru.aldera.hivetaxidriverapp.beemsk")
                    .setContentTitle(resources.getString(R.string.app_name))
                    .setSound(null)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentIntent(mainIntent).build()
                // FLAG_NO_CLEAR keeps the notification when the user clears all notifications.
                notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
                // From API 29 the foreground service type is passed explicitly and must be
                // declared for the service in the manifest.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    // The same id, 101, is used on every start, so repeated starts replace the
                    // notification rather than adding a new one.
                    startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
                } else {
                    startForeground(101, notification)
                }
                return START_STICKY
            }

            if(enabledWT){
                // Each enabling intent builds a new window and registers it on the bus, hiding
                // any earlier overlay before replacing the reference to it.
                overlay?.hide()
                overlay = QuanetroWindow(this@DriverService).run {
                    parentAppId = app_id_parent
                    bus.register(this)
                    this
                }
                // windowManager and layoutParams are filled in only when they are null, so any
                // values the window sets itself are kept.
                overlay!!.apply {
                    parentAppId = app_id_parent
                    if (windowManager == null) {
                        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    }
                    if (layoutParams == null) {
                        // Overlays over other apps need TYPE_PHONE before API 26 and
                        // TYPE_APPLICATION_OVERLAY from API 26 on. FLAG_NOT_FOCUSABLE leaves key
                        // input to the window behind the overlay.
                        val params = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            WindowManager.LayoutParams(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                PixelFormat.TRANSLUCENT
                            )
                        } else {
                            WindowManager.LayoutParams(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                PixelFormat.TRANSLUCENT
                            )
                        }
                        // With TOP or START gravity, the x and y of these parameters count from
                        // the top-left corner of the screen.
                        params.gravity = Gravity.TOP or Gravity.START
                        layoutParams = params
                    }
                    val layout = LinearLayout(context)
                    layout.orientation = LinearLayout.VERTICAL
                    // This local layoutParams shadows the window's property and only sizes the
                    // LinearLayout inside it. The window's own parameters stay as set above.
                    val layoutParams = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = Gravity.CENTER
                    layout.layoutParams = layoutParams
                    rootView = layout
                    // The drag listener receives the window itself, so touches on the root layout
                    // reach that window.
                    layout.setOnTouchListener(WindowDragListener(this))
                }
                // If show throws, the window is hidden again, but overlay keeps its reference
                // until a disabling intent or onDestroy clears it.
                try {
                    overlay!!.show()
                } catch (e: Exception){
                    e.printStackTrace()
                    overlay!!.hide()
                }
            } else {
                // A disabling intent that carries a parent id removes the overlay and clears the
                // reference, so a later enabling intent starts from null.
                if(overlay != null){
                    overlay!!.hide()
                    overlay = null
                }

            }

        // START_STICKY lets the system recreate the service after it has been killed; the restart
        // call comes with a null intent.
        return START_STICKY
    }


}
