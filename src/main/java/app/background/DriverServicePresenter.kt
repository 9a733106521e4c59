/*
 * Runs the driver session in the background and turns events from the HiveBus into actions: socket
 * requests, screen pushes, system notifications, stored-state edits and coroutine jobs.
 * startSession must run first, because it registers the presenter on the bus; onDestroy
 * unregisters it and cancels every notification the presenter tracked. Heavier work is handed to
 * helper objects (such as CompletedOrdersSync, OrderClosedHandler and PushNotificationHandler)
 * launched in the presenter's coroutine scope, so each handler returns quickly. Shared state is
 * the driver state, the order-notification id lists, the first-connection flag and the single
 * pending client-position job.
 */
package app.background

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.gson.Gson
import com.squareup.otto.Subscribe

import java.util.HashSet
import java.util.Timer

import kotlinx.coroutines.launch
import kotlinx.coroutines.Job


import app.dialogs.DialogFactory

import app.dialog.DialogBuilder
import app.dialog.DialogComponent as DialogPresenter

import app.options.RequestConfig

import app.main.ComponentOwner
import app.main.MainInteractor

import app.wiring.SessionComponent3
import app.wiring.SessionComponent2

import app.util2.DriverServiceModule

import app.offer.OfferPresenter

import app.driver.orders.AddressItem
import app.driver.orders.DriverSettings2
import app.driver.orders.DriverState

import app.config.LoadingState
import app.config.RemoteConfig

import app.sound.SoundManager

import app.tracking.QuanetroTask
import app.tracking.QuanetroTracker2
import app.tracking.TrackRecorder

import model.ClientPosition

import db.AppDatabase

import quanetro.cache.QuanetroCache

import app.ui.util.DateUtils

import app.presenter.BasePresenter

import org.joda.time.DateTime

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarFleetNews
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewUnapply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSendLocation
import ru.aldera.hivetaxidriverapp.domain.bus.BusChatJoin
import ru.aldera.hivetaxidriverapp.domain.bus.BusCheckCompletedOrders
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusErrorFatal
import ru.aldera.hivetaxidriverapp.domain.bus.BusInvalidIdentity
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationProviderConnected
import ru.aldera.hivetaxidriverapp.domain.bus.BusNeedConfirmationOrder
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClientPosition
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderCompleted
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOffer
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusPreorderTimeChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPushNotification
import ru.aldera.hivetaxidriverapp.domain.bus.BusRestartWsSession
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusSuggestDischarging
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateNews
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateSessionConfig
import ru.aldera.hivetaxidriverapp.domain.bus.BusWSCarFleetNews
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRecord
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferRouter
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart

class DriverServicePresenter(
    val driverState: DriverState,
    @JvmField
    val settings: DriverSettings2,
    @JvmField
    val locationSource: AppDatabase,
    @JvmField
    val remoteConfig: RemoteConfig,
    val gpsNotifier: TrackRecorder,
    val bus: HiveBus,
    val soundManager: SoundManager,
    helper: CentralLoginHelper,
    val connectionHolder: LoadingState
) : BasePresenter() {

    var newsLoaded = false
    /**
     * Becomes false on the first connecting event, so the news request in
     * onBusConnectionStateChanged goes out once per presenter.
     */
    var isFirstConnection = true

    //список id уведомлений "новый заказ"
    val newOrdersNotificationIds = ArrayList<Long>(3)
    /**
     * Cleared and cancelled in onDestroy together with the new-order ids.
     */
    val orderNotificationIds = ArrayList<Number>()

    /**
     * Holds at most one client-position timeout; onOrderClientPosition cancels the old job before
     * starting a new one.
     */
    var locationJob: Job? = null

    @Subscribe
    fun checkCompletedOrders(event: BusCheckCompletedOrders) {
        // The sync runs in the presenter's scope, so the bus call returns at once.
        scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT) { CompletedOrdersSync(this@DriverServicePresenter).run() }
    }

    /**
     * Unregistering comes first so no handler can add a notification id while the lists are being
     * cancelled and cleared.
     */
    override fun onDestroy() {
        bus.unregister(this)
        super.onDestroy()

        for (id in newOrdersNotificationIds) {
            NotificationManagerCompat.from(Navigation.getAppContext()).cancel(
                id.toInt()
            )
        }
        // Clearing leaves the list empty, so a later order starts with a fresh three-slot window.
        newOrdersNotificationIds.clear()

        for (item in orderNotificationIds) {
            NotificationManagerCompat.from(Navigation.getAppContext()).cancel(
                item.toInt()
            )
        }
        orderNotificationIds.clear()
    }

    @Subscribe
    fun onBusChatJoin(event: BusChatJoin) {
        // The joined chat is kept, so the order screens show their chat button and open it.
        driverState.removeJoinedChat(event.orderId)
        driverState.joinedChats.add(app.driver.orders.JoinedChat(event.orderId, event.connectionPath))
    }

    /**
     * The loading flag mirrors the connecting state on every event, including the change back to
     * false.
     */
    @Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        connectionHolder.loading
            .value = event.isConnecting

        if (event.isConnecting && isFirstConnection) {
            isFirstConnection = false

            // This asks for 50 news items, the same count that onBusUpdateNews uses.
            WSCarFleetNews.request(50)
        }
    }

    //region error

    @Subscribe
    fun onBusErrorFatal(event: BusErrorFatal) {
        // The toast is shown before shutdown, while the app context is still usable.
        DialogFactory.showToast(Navigation, R.string.error_fatal_message, 1)
        App.instance.shutdown()
    }

    @Subscribe
    fun onBusInvalidIdentity(event: BusInvalidIdentity) {
        // After shutdown the start screen opens in a new task, and CLEAR_TASK removes every
        // activity left in the old one. NEW_TASK is needed because the launch comes from the
        // application context, not an activity.
        App.instance.shutdown()

        val i = Intent(Navigation.getAppContext(), ActivityStart::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or (Intent.FLAG_ACTIVITY_CLEAR_TASK)
        Navigation.getAppContext().startActivity(i)
    }

    //endregion

    //region location provider

    @Subscribe
    fun onBusLocationNewGood(event: BusLocationNewGood) {
        // Locations that arrive before the driver state is initialized are dropped, not queued.
        if (driverState.initialized.get()) {
            WSSendLocation.request(event.locationPoint.latitude, event.locationPoint.longitude)
        }
    }

    @Subscribe
    fun onBusLocationProviderConnected(event: BusLocationProviderConnected) {
        // A waypoint is recorded only while some order is started; otherwise the event is ignored.
        val fare = driverState.store.findStartedOrder() ?: return

        gpsNotifier.appendWaypoint(
            fare.id,
            event.location,
            "старт GPS",
            54
        )
    }

    //endregion

    //region order

    @Subscribe
    fun onBusNeedConfirmationOrder(event: BusNeedConfirmationOrder) {
        // This follows the same flow as onBusOrderOffer and differs only in the router tag. If no
        // MainRouter is on the navigation stack, one is built from the owner component, its
        // interactor is wired and subscribed, and it is pushed first. The offer screen therefore
        // always sits on top of a main screen.
        val driverRouter = getRouter() as DriverServiceRouter
        val orderId = event.getOrderId()
        val hasMainRouter = Navigation.contains("MainRouter")
        val component = driverRouter.component
        if (!hasMainRouter) {
            val mainComponent = (component as ComponentOwner).component.build()
            val mainRouter = MainRouter(mainComponent)
            val mainInteractor = mainComponent.presenter() as MainInteractor
            mainInteractor.router = mainRouter
            mainInteractor.subscribeToStreams()
            Navigation.push(mainRouter, false)
        }
        // The offer component is built under the session component and bound to this order's id.
        val parentComponent = component as SessionComponent3
        val offerModule = DriverServiceModule()
        val offerComponent = SessionComponent2(
            parentComponent.appGraph,
            parentComponent.self,
            offerModule,
            orderId
        )
        val router = OfferRouter(offerComponent)
        // The tag marks this screen as a preorder confirmation, not an offer.
        router.tag = "TagPreorder"
        val offerPresenter = offerComponent.presenter() as OfferPresenter
        offerPresenter.router = router
        // Tracking starts before the push, so the screen is already live when it is shown.
        offerPresenter.startTracking()
        Navigation.push(router, true)

        val context = Navigation.getAppContext()
        // MainActivity is then brought forward. CLEAR_TOP drops any activities above it, and
        // NEW_TASK allows the start from the application context.
        val intent2 = Intent(context, MainActivity::class.java)
        intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or (Intent.FLAG_ACTIVITY_NEW_TASK)
        Navigation.getAppContext().startActivity(intent2)
    }

    @Subscribe
    fun onBusOrderAdded(event: BusOrderAdded) {
        // The handler exits early when the selected index is 1 or the order came on a channel
        // other than 0.
        if (driverState.selectedIndex == 1 || event.getChannel() != 0) return

        // Because && binds tighter than ||, this reads mode == 1 || (mode == 2 && pref). Mode 1
        // always notifies. Mode 2 notifies unless the "is_show_box_order" preference is false. Any
        // other mode never notifies.
        val notify = (remoteConfig.getOrderNotificationMode() == 1
                || remoteConfig.getOrderNotificationMode() == 2
                && settings.prefs.getBoolean("is_show_box_order", true)
        )

        if (notify) {
            val order = event.getOrder()
            // Orders whose tariffType is above 1 get no notification.
            if (order.tariffType > 1) return

            var ticker: String?

            val states = order.states
            // The first state's text serves as the pickup address; with no states the address
            // stays null.
            val address: String? =
                if (states != null) (states.first() as AddressItem?)?.text
                else null

            // address shortened to 42 characters
            ticker = address
            // Example: a 50-character address becomes its first 42 characters plus "...", 45
            // characters in all. An address of 42 characters or fewer is used whole.
            if (address != null) {
                if (address.length > 42) {
                    ticker = address.substring(0, 42) + "..."
                }
            }

            val distance = order.distanceKm
            var cost = order.formattedCost
            // Example: "350" becomes "350 ₽"; a null cost stays null here and is set to an empty
            // string below.
            if (cost != null) cost += " \u20BD"

            // At most three new-order notifications are kept. When the list is full, the oldest id
            // is removed and its notification cancelled before the new id is added: with ids [5,
            // 8, 9] and order 12, notification 5 is cancelled and the list becomes [8, 9, 12].
            if (newOrdersNotificationIds.size == 3) {
                NotificationManagerCompat.from(Navigation.getAppContext()).cancel(
                    newOrdersNotificationIds.removeAt(0)
                        .toInt()
                )
            }
            newOrdersNotificationIds.add(order.id)

            val orderId = order.id
            val context = Navigation.getAppContext()
            val group_key = "NotificationGroupNewOrders"
            val notificat_id = "hivetaxi-driver-default"
            val notificationManager = NotificationManagerCompat.from(context)

            // Android 8.0 and later need a channel before posting. Creating a channel with an
            // existing id does not add a second one, so repeating this for every order is
            // harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    android.app.NotificationChannel("hivetaxi-driver-default",
                        context.getString(R.string.notifications_channel_name),
                        android.app.NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }

            // Tapping the notification opens MainActivity with this order id and the action that
            // the activity reads to show the order.
            val intentUpdate = Intent(context, MainActivity::class.java)
            intentUpdate.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or (Intent.FLAG_ACTIVITY_NEW_TASK)
            intentUpdate.putExtra("orderId", orderId)
            intentUpdate.action = "ACTION_SHOW_INFO_ORDER"

            //unique value for ID notifications
            val id = orderId.toInt()

            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for this
            // request code, and FLAG_IMMUTABLE stops other apps from changing it.
            val result = PendingIntent.getActivity(
                context, id, intentUpdate,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val title = context.getString(R.string.new_order)
            if (ticker == null) ticker = context.getString(R.string.WS_o_a_adress_point_default)
            // Example: a distance of "3.4" gives "3.4 km". A null distance gives the not-available
            // text followed by " km".
            val distance_append = if (distance == null) context.getString(R.string.not_available) +
                " " +
                context.getString(R.string.km)
            else distance + " " + context.getString(R.string.km)
            if (cost == null) cost = ""

            // The body is the ticker on the first line, then the distance, three spaces and the
            // cost, e.g. "Main st. 5\n3.4 km   350 ₽".
            val resultInfo = "$ticker\n$distance_append   $cost"

            val mBuilder = NotificationCompat.Builder(context, notificat_id)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(resultInfo))
                .setContentText(resultInfo)
                .setTicker(title)
                .setAutoCancel(true)
                .setContentIntent(result)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            // Grouping is set only on Android 7.0 and later, so the new-order notifications stack
            // under one group there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mBuilder.setGroup(
                group_key
            )
            // Posting with an id already shown replaces that notification instead of adding one.
            notificationManager.notify(id, mBuilder.build())
        }
    }

    //endregion

    @Subscribe
    fun onBusOrderClosed(event: BusOrderClosed) {
        // Closing work runs in a coroutine that gets the event and the presenter.
        scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT) { OrderClosedHandler(this@DriverServicePresenter, event).run() }
    }

    @Subscribe
    fun onBusOrderCompleted(event: BusOrderCompleted) {
        // A stored record is dropped once its order completes. If the stored set is empty there is
        // nothing to remove and nothing is written.
        val quanetroCache = QuanetroCache.getInstance()
        val id = event.getOrderId()

        //check for completed orders
        val pref =
            App.instance.container.context
                .getSharedPreferences("QuanetroList", Context.MODE_PRIVATE)
        val set = pref.getStringSet("completedOrders", HashSet<String>())
        if (set!!.isEmpty()) return

        // A new set is built instead of editing the one returned by the preferences.
        val newSet: MutableSet<String> = HashSet()
        for (item in set) {
            // Drops only the stored record of this order; the others are kept.
            if (Gson().fromJson(item, QuanetroRecord::class.java).id != id) newSet.add(item)
        }

        //пишем в хранилище
        pref.edit().putStringSet("completedOrders", newSet).apply()
    }

    @Subscribe
    fun onBusOrderOffer(event: BusOrderOffer) {
        // This is the same build-and-push flow as onBusNeedConfirmationOrder. It ensures a
        // MainRouter, pushes an OfferRouter for this order, then brings MainActivity forward.
        val driverRouter = getRouter() as DriverServiceRouter
        val orderId = event.orderId
        val hasMainRouter = Navigation.contains("MainRouter")
        val component = driverRouter.component
        if (!hasMainRouter) {
            val mainComponent = (component as ComponentOwner).component.build()
            val mainRouter = MainRouter(mainComponent)
            val mainInteractor = mainComponent.presenter() as MainInteractor
            mainInteractor.router = mainRouter
            mainInteractor.subscribeToStreams()
            Navigation.push(mainRouter, false)
        }
        val parentComponent = component as SessionComponent3
        val offerModule = DriverServiceModule()
        val offerComponent = SessionComponent2(
            parentComponent.appGraph,
            parentComponent.self,
            offerModule,
            orderId
        )
        val router = OfferRouter(offerComponent)
        // The tag marks this screen as an offer, not a preorder.
        router.tag = "TagOffer"
        val offerPresenter = offerComponent.presenter() as OfferPresenter
        offerPresenter.router = router
        offerPresenter.startTracking()
        Navigation.push(router, true)

        val context = Navigation.getAppContext()
        val intent2 = Intent(context, MainActivity::class.java)
        intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or (Intent.FLAG_ACTIVITY_NEW_TASK)
        Navigation.getAppContext().startActivity(intent2)
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        // Two notifications are cancelled for the removed order: one under the order id and one
        // under that id plus 901. Example: order 1200 cancels 1200 and 2101.
        NotificationManagerCompat.from(Navigation.getAppContext()).cancel(
            event.orderId.toInt()
        )
        NotificationManagerCompat.from(Navigation.getAppContext()).cancel(
            event.orderId.toInt() + 901
        )
    }

    @Subscribe
    fun onBusPreorderTimeChanged(event: BusPreorderTimeChanged) {
        // The "change_pre_order_time" sound is requested from the sound manager before the order
        // sync is started.
        SoundManager.loadSoundDefault(
            soundManager,
            "change_pre_order_time",
            false,
            6
        )

        scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT) { OrderSyncStarter(this@DriverServicePresenter).run() }
    }

    @Subscribe
    fun onBusPushNotification(event: BusPushNotification) {
        scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT) { PushNotificationHandler(this@DriverServicePresenter, event).run() }
    }

    /**
     * The session restart runs in a coroutine, so the bus thread is not held.
     */
    @Subscribe
    fun onBusRestartWsSession(event: BusRestartWsSession) {
        scope().launch(
            kotlin.coroutines.EmptyCoroutineContext,
            kotlinx.coroutines.CoroutineStart.DEFAULT
        ) {
            DelayedSessionAuth().run()
        }
    }

    @Subscribe
    fun onBusReturnTripGet(event: BusReturnTripGet) {
        // Nothing happens unless activation info exists and enables return trips.
        val config = driverState.activationInfo
        if (config == null || !config.isReturnTripEnabled()) return

        // With an address in the event, the "driver.current" view is unapplied; without one it is
        // applied.
        if (event.getAddress() != null) {
            WSOrderViewUnapply.request("driver.current")
        } else {
            WSOrderViewApply.request("driver.current")
        }
    }

    @Subscribe
    fun onBusSuggestDischarging(event: BusSuggestDischarging) {
        val router = getRouter() as DriverServiceRouter
        val orderId = event.getOrderId()
        val context = Navigation.getAppContext()
        // The dialog request carries the discharge-suggestion message, "yes" and "no" labels and a
        // DischargeTask bound to the router and this order.
        val request = RequestConfig(
            null,
            context.getString(R.string.dialog_suggest_discharging_message),
            context.getString(R.string.yes),
            context.getString(R.string.no),
            DischargeTask(
                router,
                orderId,
                0
            ),
            null,
            null,
            865
        )

        // The dialog component is built from the driver-service component. Its presenter is wired
        // to its router before the push.
        val component = DialogFactory.createDialog(router.component as DialogBuilder, "builder", request)
        val dialogRouter = DefaultDialogRouter(component)
        dialogRouter.tag = "dialog_suggest_discharging"
        val presenter = component.presenter() as DialogPresenter
        presenter.router = dialogRouter

        Navigation.push(dialogRouter, true)
    }

    @Subscribe
    fun onBusUpdateNews(event: BusUpdateNews) {
        val size = 50

        WSCarFleetNews.request(size)
    }

    @Subscribe
    fun onBusUpdateSessionConfig(event: BusUpdateSessionConfig) {
        // All of this runs only when the radar filter is enabled; with it disabled the event is
        // ignored.
        val s = settings.radarSettings
        if (s.isFilterEnabled) {
            if (event.isNewParameters) {
                // The filter is refreshed in a coroutine only when the event brings new
                // parameters.
                scope().launch(
                    kotlin.coroutines.EmptyCoroutineContext,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    FilterUpdateContinuation(
                        s,
                        this,
                        null
                    ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
            }

            // The "driver.current" view is requested when the driver state is not initialized yet
            // or has no address.
            if (!driverState.initialized.get() || driverState.address == null) {
                WSOrderViewApply.request("driver.current")
            }

            return
        }
    }

    @Subscribe
    fun onBusWSCarFleetNews(event: BusWSCarFleetNews) {
        // News syncing runs in the presenter's scope, off the bus call.
        scope().launch(
            kotlin.coroutines.EmptyCoroutineContext,
            kotlinx.coroutines.CoroutineStart.DEFAULT
        ) {
            syncCarFleetNews(event)
        }
    }

    @Subscribe
    fun onOrderClientPosition(event: BusOrderClientPosition) {
        // The event is ignored unless the store finds the order by this id under the value 2.
        val fare = driverState.store
            .findOrderById(2, event.getOrderId()) ?: return

        val newPosition = ClientPosition(
            event.getLongitude(),
            event.getLatitude(),
            DateTime.parse(event.getTimestamp())
        )

        val holder = fare.costRef
        // A position replaces the stored one only if none is stored or it is not older. Example:
        // stored 12:00:05 and new 12:00:03 keep the stored value; an equal time replaces it.
        val lastPosition = holder.get() as ClientPosition?
        if (lastPosition == null || lastPosition.time.compareTo(newPosition.time) <= 0) holder.set(
            newPosition
        )

        // reset locationJob
        locationJob?.cancel(null)
        locationJob = null

        locationJob = scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT) { runClientPositionTimeout(event) }
    }

    /**
     * Registration happens before the checks, so the presenter receives events even when the
     * session is already active or no organization package is set.
     */
    fun startSession() {
        bus.register(this)

        val driverApp = App.instance
        // The early returns leave App.active false, so a later call runs the setup again.
        if (App.active) return

        val centralLoginHelper = driverApp.container.getApiProvider().getCentralLoginHelper()
        if (centralLoginHelper.organizationPackage == null) return

        val servicePolicy = driverApp.container.getRepository().prefs
            .getInt("selected_geolocation", 2)

        // Stored values 0 and 1 pass through unchanged, and any other value, including the default
        // 2, becomes mode 2. Example: a stored 5 gives mode 2.
        val serviceMode = when (servicePolicy) {
            0 -> 0
            1 -> 1
            else -> 2
        }

        //define type of geolocation
        driverApp.container.getDataService().setMode(serviceMode.toByte())

        (driverApp.container.soundManager.get() as SoundManager).initSoundPool()

        // The tracker keeps the timer so the tick can be stopped later.
        val quanetroTracker = driverApp.container.quanetroTracker.get() as QuanetroTracker2
        val timer = Timer()
        quanetroTracker.tickTimer = timer
        // The quanetro ticks every second, starting immediately. The timer is stored on the
        // tracker so it can be cancelled elsewhere.
        timer.schedule(QuanetroTask(quanetroTracker, 0), 0L, 1000L)

        driverApp.container.getApiProvider().getWebSocket().connect()

        // Creating the date timer here replaces any earlier one held by DateUtils.
        DateUtils.timer = DateUtils.createTimer()

        // A partial wake lock keeps the CPU running with the screen off. It is created only if the
        // power service is available.
        val power = driverApp.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (power != null) {
            driverApp.wakeLock = power.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "ACME DRIVER LOCK"
            )
        }
        // The lock is held for at most 10 × 60 × 1000 = 600000 ms and is released by itself after
        // that.
        val wakeLock = driverApp.wakeLock
        if (wakeLock != null) {
            wakeLock
                .acquire(10 * 60 * 1000L /*10 minutes*/)
        }

        // The flag is set last, so only a call that got through every check marks the session
        // active.
        App.active = true
    }
}
