/*
 * Hosts the driver app's screen stack and drives it through MainInteractor and MainRouter.
 * onCreate applies the saved language and theme, records a waypoint for a started order, locks the
 * location-monitor drawer, and sets up the in-app update check, adding a blocking dialog when
 * driverState.forceUpdate is set. On a fresh start it also asks for overlay, battery and location
 * permissions. onStart places a HomeRouter in Navigation.stack and attaches every screen view to
 * the container, and onStop closes the screens again. onResume registers the push token and
 * redirects to ActivityStart when App.active is false.
 */
package ru.aldera.hivetaxidriverapp.ribs.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.analytics.HitBuilders
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import app.dialog.DialogBuilder
import app.dialog.DialogComponent as DialogPresenter
import app.dialogs.DialogFactory
import app.driver.DriverStartupCoroutine
import app.driver.HomeInteractor
import java.lang.ref.WeakReference
import java.util.Locale
import app.view.bindings.BackClickListener
import app.dialog.DialogListener
import timber.log.Timber
import app.main.Component
import app.main.LayoutListener
import app.main.MainActivityResultHandler
import app.main.MainComponentProvider
import app.main.MainInteractor
import app.main.RouterState
import app.main.StoreOrSettingsAction
import app.main.UpdateDialogPresenter
import app.options.RequestConfig
import push.PushData as ApiCallback
import app.common.ComponentOwner as Router
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAppRegisterFcm
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.util.AppUpdateResultHandler
import app.ui.util.InAppUpdateManager
import app.ui.util.LayoutDirectionUtils

class MainActivity : AppCompatActivity() {

    /**
     * The three lazies come from MainComponentProvider with different ints. The presenter value is
     * cast to MainInteractor on each read, and the first read creates it.
     */
    val presenterLazy: Lazy<Any?> = lazy(MainComponentProvider(this, 1))
    val presenter: MainInteractor get() = presenterLazy.value as MainInteractor
    /**
     * Returns the same object as presenter.
     */
    val interactor: MainInteractor get() = presenter

    @JvmField
    val rootViewLazy = lazy(MainComponentProvider(this, 0))
    val layoutListenerLazy = lazy(MainComponentProvider(this, 2))

    /**
     * registerForActivityResult must run before the activity is started, so every launcher is
     * created during construction as a field or in init.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(),
        MainActivityResultHandler(this, 0)
    )

    /**
     * The result is ignored. The overlay check in onCreate runs again only on a start without
     * saved state.
     */
    val overlaySettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        { }
    )

    val locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        MainActivityResultHandler(this, 1)
    )

    val intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(),
        MainActivityResultHandler(this, 2)
    )

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            MainActivityResultHandler(this, 3)
        )
    }

    val updateDialogLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(),
        MainActivityResultHandler(this, 4)
    )

    @JvmField
    val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MainActivityResultHandler(this, 5))

    val backgroundLocationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MainActivityResultHandler(this, 6))

    val readyState = MutableStateFlow(false)

    /**
     * The service is started, the screens are closed and the order event is sent before
     * super.finish(). This path also runs when onResume finishes this activity to redirect to
     * ActivityStart.
     */
    override fun finish() {
        with(presenter) {
            startDriverService()
            closeAllScreens()
            driverState.selectedIndex = 2
            sendOrderEvent()
            resetNavigation()
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only this request code is handled. A non-OK result while a forced update is pending
            // exits the app, and any other result or code does nothing.
            781 -> if (resultCode != Activity.RESULT_OK && presenter.driverState.forceUpdate) {
                (presenter.router as MainRouter).exitApp()
            }
        }
    }

    override fun onBackPressed() {
        // reversed() returns a new list, so routers that remove themselves inside isCacheable do
        // not disturb the loop. The loop walks from the top, and entries that are not
        // BaseViewRouter are skipped. If no router returns true, nothing happens, and
        // super.onBackPressed is never called.
        Navigation.stack.reversed().forEach {
            val canBack = (it as? BaseViewRouter<*,*,*,*>)?.isCacheable() ?: return@forEach
            if (canBack) return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The locale is applied before super.onCreate so that resources resolved from then on use
        // the driver's chosen language. Both the application and the activity resources are
        // updated.
        val lang = presenter.settingsDriver.currentLanguageAcronym

        val locale = Locale(lang)
        Locale.setDefault(locale)
        val currentConfig = this.application.resources.configuration
        currentConfig.setLocale(locale)
        this.application.resources.updateConfiguration(currentConfig, application.resources.displayMetrics)
        val config = Configuration()
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)

        presenter.applyDayNightTheme(true)

        // A waypoint is recorded only when the store holds a started order with a non-null id. It
        // uses the last known location.
        presenter.driverState.store.findStartedOrder()?.id?.let { sessionId ->
            val trackRecorder = App.instance.container.trackRecorderProvider.get()
            trackRecorder.appendWaypoint(sessionId, presenter.locationSource.getLastLocation(),"работа в активности", 50)
        }

        super.onCreate(savedInstanceState)
        // The stored theme value 1, which is also the default, selects the light theme, and any
        // other value selects the dark one. setTheme comes before setContentView so the inflated
        // layout uses it.
        val theme =
            if (presenter.settingsDriver.preferences.getInt("theme_drivers_screen_item", 1) == 1) {
                R.style.AppTheme_Light
            } else {
                R.style.AppTheme_Dark
            }
        setTheme(theme)
        setContentView(R.layout.activity_main)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = android.view.View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        ViewCompat.requestApplyInsets(window.decorView)
        // From here on, the Navigation.activity reads in this method return this activity.
        Navigation.activity = this
        val isNewInstance = savedInstanceState == null
        val router = presenter.router as MainRouter

        // прячем панель монитора местоположения и блокируем её открытие
        val drawerActivity = Navigation.activity
        if (drawerActivity != null) {
            // Both views must exist in activity_main, otherwise the !! assertions throw.
            val view = drawerActivity.findViewById<FrameLayout>(R.id.fl_drawer_location_monitor)!!
            val layout = drawerActivity.findViewById<DrawerLayout>(R.id.dl_main)!!
            view.visibility = View.GONE
            layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, view)
        }

        // forRelease is 1 under a forced update and 0 otherwise. It sets the update manager's
        // updateType, the logged mode and the RouterState flag.
        val forceUpdate = presenter.driverState.forceUpdate
        var forRelease = 0
        if (forceUpdate) {
            forRelease = 1
        }
        val activity = Navigation.activity
        with(router) {
            // The label lets a failed listener registration skip the rest of the update setup,
            // while the remainder of onCreate still runs.
            run l1@{
                if (activity != null) {
                    // The tag check keeps a recreated activity from pushing a second copy of the
                    // force-update dialog. Its negative button exits the app.
                    if (forRelease != 0 && !Navigation.contains("DialogForceUpdate")) {
                        val message = activity.getString(R.string.dialog_force_update_app_message)
                        val positiveText = activity.getString(R.string.ok)
                        val positiveListener = StoreOrSettingsAction(activity, 0)
                        val negativeText = activity.getString(R.string.dialog_force_update_app_negative_button)
                        val negativeListener = DialogListener { router.exitApp() }
                        val requestConfig = RequestConfig(
                            null,
                            message,
                            positiveText,
                            negativeText,
                            positiveListener,
                            negativeListener,
                            null,
                            833
                        )
                        val provider = DialogFactory.create(component as DialogBuilder, "builder", requestConfig)
                        val dialogRouter: Router = DefaultDialogRouter(provider)
                        dialogRouter.tag = "DialogForceUpdate"
                        (provider.presenter as DialogPresenter).router = dialogRouter
                        Navigation.addRouter(dialogRouter, false)
                    }
                    var inAppUpdateManager = InAppUpdateManager.instance
                    // The shared manager is rebuilt only when it is missing or its updateType is
                    // 1. For example, an instance left at 1 is destroyed and recreated with the
                    // current forRelease, while an existing instance at 0 is kept as it is.
                    if (inAppUpdateManager == null || inAppUpdateManager.updateType == 1) {
                        if (inAppUpdateManager != null) {
                            InAppUpdateManager.destroy(inAppUpdateManager)
                        }
                        inAppUpdateManager = InAppUpdateManager(activity)
                        inAppUpdateManager.updateType = forRelease
                        val updateMode = if (forRelease == 0) "FLEXIBLE" else "IMMEDIATE"
                        val logger = Timber.Forest
                        logger.tag("InAppUpdateManager")
                        logger.d("Set update mode to : %s", updateMode)
                        logger.tag("InAppUpdateManager")
                        logger.d("Instance created")
                        InAppUpdateManager.instance = inAppUpdateManager
                    }
                    // The manager keeps only a weak reference to the newest activity. Removing the
                    // observer before adding it keeps it registered once on this lifecycle.
                    inAppUpdateManager.activityRef?.clear()
                    inAppUpdateManager.activityRef = WeakReference(activity)
                    val lifecycle = activity.lifecycle
                    lifecycle.removeObserver(inAppUpdateManager)
                    lifecycle.addObserver(inAppUpdateManager)
                    val logger = Timber.Forest
                    logger.tag("InAppUpdateManager")
                    logger.d("Instance ready")
                    val updateDialogPresenter = UpdateDialogPresenter(router)
                    val installCallback = inAppUpdateManager.installCallback
                    // Each callback is replaced only when it is null or the first element of its
                    // pair is true. A pair whose flag is false is left as it is.
                    if (installCallback == null || installCallback.first as Boolean) {
                        inAppUpdateManager.installCallback = Pair(true, updateDialogPresenter)
                    }
                    val routerState = RouterState(forRelease != 0, router)
                    val checkResultCallback = inAppUpdateManager.checkResultCallback
                    if (checkResultCallback == null || checkResultCallback.first as Boolean) {
                        inAppUpdateManager.checkResultCallback = Pair(true, routerState)
                    }
                    // The install listener is registered only in mode 0 and only before the first
                    // successful setup. If registration throws, the error is printed and the check
                    // is skipped without setting initialized, so a later onCreate tries again.
                    if (inAppUpdateManager.updateType == 0) {
                        if (!inAppUpdateManager.initialized) {
                            try {
                                inAppUpdateManager.getAppUpdateManager().registerListener(inAppUpdateManager.installListener)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return@l1
                            }
                        }
                    }
                    logger.tag("InAppUpdateManager")
                    logger.d("Looking for updates...")
                    // The update check is asynchronous, and only a successful result reaches the
                    // handler. initialized is set as soon as the request is queued.
                    inAppUpdateManager.getAppUpdateManager().appUpdateInfo.addOnSuccessListener(
                        BackClickListener(AppUpdateResultHandler(inAppUpdateManager, 2), 9)
                    )
                    inAppUpdateManager.initialized = true
                }
            }
        }
        // These prompts run only on a fresh creation, not when the activity is rebuilt from saved
        // state.
        if (isNewInstance) {
            val activity2 = Navigation.activity
            /** показываем предупреждение о разрешении на показ поверх других окон, и просим пользователя дать нам его*/
            if (activity2 != null && !activity2.isFinishing) {
                // When overlay permission is missing, the system settings screen for this package
                // is opened.
                if (!Settings.canDrawOverlays(activity2!!.applicationContext)) {
                    activity2.overlaySettingsLauncher.launch(
                        Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:${activity2.packageName}")
                        )
                    )
                }
            }
            // просим систему не применять к приложению оптимизацию батареи
            Navigation.activity?.let { context ->
                val packageName = context.packageName
                // An exception from startActivity, such as a missing settings activity, is printed
                // and does not stop onCreate.
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
                powerManager?.let { powerManager ->
                    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        val intent: Intent = Intent()
                            .setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                            .setData(Uri.parse("package:$packageName"))
                        try {
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Without location permission, only the info dialog is shown. Otherwise DriverService
            // is started as a foreground service, using the application context when no activity
            // is registered, and notification permission is requested.
            if (!presenter.locationSource.isLocationPermission) {
                router.showLocationPermissionInfoDialog()
            } else {
                val context = Navigation.activity ?: Navigation.appContext
                ContextCompat.startForegroundService(context, Intent(context, DriverService::class.java))
                MainRouter.requestNotificationPermission()
            }
        }
        if (savedInstanceState == null) {
            // The launching intent's push data is handled only on a fresh creation so that a
            // recreation does not replay it. Later intents arrive through onNewIntent.
            intent?.let { intent -> presenter.handlePushData(ApiCallback(1, intent.action, intent.extras)) }
        }
    }

    override fun onDestroy() {
        // The order event is sent before the base teardown, and navigation is reset after it.
        presenter.sendOrderEvent()
        super.onDestroy()
        presenter.resetNavigation()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.let { presenter.handlePushData(ApiCallback(1, it.action, it.extras)) }
    }

    override fun onPause() {
        super.onPause()
        presenter.startDriverService()
    }

    override fun onResume() {
        super.onResume()
        // A stored token is reused. Otherwise a new token is fetched, and a failed fetch stores
        // nothing, so the next onResume fetches again.
        val thisToken = (presenter.settingsStore).preferences.getString("ThisToken", null)
        if (thisToken != null) {
            WSAppRegisterFcm.request(thisToken)
            Freshchat.getInstance(Navigation.appContext).setPushRegistrationToken(thisToken)
        } else {
            val instance = FirebaseMessaging.getInstance()
            instance.token
                .addOnCompleteListener { task ->
                    // The new token is stored and registered the same way as a stored one.
                    if (task.isSuccessful) {
                        val token = task.result
                        presenter.settingsStore.preferences.edit().putString("ThisToken", token).apply()
                        WSAppRegisterFcm.request(token)
                        Freshchat.getInstance(Navigation.appContext).setPushRegistrationToken(token)
                    }
                }
        }
        val router = presenter.router as MainRouter
        // The driver service is started on every resume as well as on pause.
        MainRouter.startDriverService()
        App.instance.tracker?.apply {
            setScreenName("MainActivity")
            send(HitBuilders.ScreenViewBuilder().build())
        }
        // The redirect finishes this activity through the overridden finish().
        // FLAG_ACTIVITY_NEW_TASK is required because ActivityStart is launched from the
        // application context. The return skips the location check.
        if (!App.active) {
            //запускаем стартовый экан принудительно
            val router = presenter.router as MainRouter
            Navigation.activity?.finish()
            val context = Navigation.appContext
            val intent = Intent(context, ActivityStart::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }
        // With location turned off, the location-disabled dialog is shown on every resume until it
        // is turned on.
        if (!presenter.locationSource.isLocationEnabled2()) {
            (presenter?.router as MainRouter?)!!.showLocationDisabledDialog()
            return
        }
    }

    override fun onStart() {
        super.onStart()
        with(presenter) {
            (rootViewLazy.value as View).viewTreeObserver.addOnGlobalLayoutListener(layoutListenerLazy.value as LayoutListener)
            // Отображаем экран
            val router = this.router as MainRouter

            // A HomeRouter is built only when none is in Navigation. It is linked to its
            // interactor, which is registered on its bus and starts the driver startup coroutine.
            if (!Navigation.contains("HomeRouter")) {
                val componentBuilder: Component = router.component as Component
                val provider = componentBuilder.builder().build()
                val router = HomeRouter(provider)
                val presenter = provider.presenter as HomeInteractor
                presenter.router = router
                        presenter.bus.register(presenter)
                        presenter.scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, DriverStartupCoroutine(presenter, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                        val root = Navigation
                        var root2: MutableList<Router> = mutableListOf()
                        // root2 collects every BaseViewRouter in stack order, because
                        // return@forEach only moves to the next item.
                        Navigation.stack.forEach { item ->
                            (item as? BaseViewRouter<*,*,*,*>)?.let { root2.add(item); return@forEach }
                        }
                        // The home router goes just before the first screen router, or at the end
                        // when there is none. For example, stack [A, B, C] with only B and C as
                        // screens becomes [A, Home, B, C].
                        if (root2.isEmpty()) root.stack.add(router)
                        else root.stack.add(root.stack.indexOf(root2[0]), router)
            }
            val mainRouter = presenter.router as MainRouter
            Navigation.activity?.findViewById<ViewGroup?>(R.id.screens_container)?.let { view ->
                Navigation.container = view
                var topScreen: BaseViewRouter<*, *, *, *>? = null
                // Every screen view is attached in stack order, but only the last one, the
                // topmost, has attach() called on its current view.
                for (screen in Navigation.stack) {
                    (screen as? BaseViewRouter<*, *, *, *>)?.let {
                        BaseViewRouter.attachView(it, view, 0)
                        topScreen = it
                    }
                }
                topScreen?.currentView?.attach()
            }
            // selectedIndex is 1 while the activity is started and is set to 2 in onStop and
            // finish.
            driverState.selectedIndex = 1
        }
    }

    override fun onStop() {
        // During a configuration change, the layout direction is reapplied to the decor view
        // before the screens are closed.
        if (isChangingConfigurations) {
            LayoutDirectionUtils.applyLayoutDirection(window.decorView)
        }
        with(presenter) {
            closeAllScreens()
            super.onStop()
            driverState.selectedIndex = 2
        }
    }
}
