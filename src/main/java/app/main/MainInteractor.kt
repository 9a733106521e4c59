/*
 * Presents the driver's main screen. It turns bus events, push data and lifecycle calls into
 * screens and dialogs pushed onto Navigation, and reads shared state from driverState (orders,
 * cached sunrise and sunset, offer count) and from appSettings prefs. Every dialog follows the
 * same path: DialogComponents.build makes a component from the main router's component, a
 * DefaultDialogRouter wraps it and gets a tag, the dialog interactor gets that router, and
 * Navigation.attach shows it. subscribeToStreams registers the interactor on the bus and starts
 * the clock and location flows, and onDestroy unregisters it. Bus handlers receive events only
 * between those two calls.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import app.main.Component as MainComponent

import com.google.gson.Gson
import com.squareup.otto.Subscribe

import app.chat.ChatInteractor
import app.chat.ChatProvider as ChatParent
import app.dialog.DialogComponent as DefaultDialogInteractor
import app.dialog.DialogBuilder as DefaultDialogParent
import app.dialog.ClickListener as DialogAction
import app.options.RequestConfig as DialogParams
import app.config.RemoteConfig as AppComponent
import app.dialogs.DialogFactory as DialogComponents
import app.ui.util.DateUtils
import app.presenter.BasePresenter as BaseInteractor
import app.location.LastLocationProvider as LocationSource
import timber.log.Timber
import app.data.news.ReadItem as NewsItem
import app.lantaza.LantaZaInteractor
import app.orderwork.OrderWorkPresenter as OrderWorkInteractor
import push.PushData
import app.ui.news.NewsFeedState as ReadNewsInteractor
import app.ui.news.StatusProvider as ReadNewsParent
import app.sound.SoundManager as SoundPlayer
import app.driver.orders.DriverSettings2 as AppSettings
import app.driver.orders.DriverState
import app.driver.orders.SessionStore as SettingsStore
import app.quanetro.QuanetroInteractor
import quanetro.QuanetroHiveInteractor
import app.tracking.SolarPosition as SunTime

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.joda.time.LocalDateTime

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.StopListApi
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarFleetNews
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderUnderway
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexGetActive
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionInProgress
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionRequired
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionStatusUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusLeaveSubmissionAddress
import ru.aldera.hivetaxidriverapp.domain.bus.BusOnLogOut
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderWasChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPassengerIsComing
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTypeChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusServerError
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftBeginError
import ru.aldera.hivetaxidriverapp.domain.bus.BusTakeOrderError
import ru.aldera.hivetaxidriverapp.domain.bus.BusWishShowOrder
import ru.aldera.hivetaxidriverapp.domain.bus.BusWishShowOrderList
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.lantaza.LantaZaRouter
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter
import ru.aldera.hivetaxidriverapp.ribs.readnews.ReadNewsRouter
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter

/**
 * prefs is a SoundPlayer rather than a preferences store; it is only passed to
 * SoundPlayer.loadSoundDefault.
 */
class MainInteractor(
  val bus: HiveBus,
  val prefs: SoundPlayer,
  val appComponent: AppComponent,
  val locationSource: LocationSource,
  val driverState: DriverState,
  val settingsStore: SettingsStore,
  val appSettings: AppSettings,
  val stopListApi: StopListApi
) : BaseInteractor() {

  var lastUpdateTime = 0L

  // The names MainActivity uses for the driver settings and the permission dialog.
  val settingsDriver: AppSettings get() = appSettings

  fun onPermissionDenied() = showPermissionsDialog()

  /**
   * After the day/night theme was switched the activity is recreated, so the new theme applies.
   */
  fun onThemeChanged() {
    // RecreateActivityCoroutine is cast to a suspend lambda and run as the coroutine body in
    // scope(), with this interactor and null passed to its constructor.
    scope().launch(block = RecreateActivityCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
  }

  /**
   * Routes an order to its screen. The order list is always shown first. Then status 1 or 7 opens
   * order info, 4 opens a quanetro screen, and 8 opens payment waiting. Any other status first
   * opens the quanetro of an order already in status 4, then the requested order's own screen.
   */
  fun showOrder(orderId: Long) {
    // quanetro_mode equal to 1 selects the Hive quanetro screen over the plain one. A missing
    // value counts as 0.
    val isQuaneTroRequired = appSettings.prefs.getInt("quanetro_mode", 0) == 1
    // An unknown id is logged and nothing is shown, not even the order list.
    val orderRecord = driverState.orders.findOrder(orderId) ?: run {
      Timber.e("Order is null, orderId = $orderId")
      return
    }
    // The list is marked as the default screen only when no work or quanetro screen is already on
    // the navigation stack.
    val isDefaultScreenVisible = Navigation.contains("OrderWorkRouter").not() &&
        Navigation.contains("QuanetroRouter").not() &&
        Navigation.contains("QuanetroHiveRouter").not()
    val orders = driverState.orders
    // Example: with one order counted by count(2), the list is shown with status 3; with none it
    // is shown with status 1.
    val currentDriverStatus = if (orders.count(2) > 0) 3 else 1
    (requireRouter() as MainRouter).showOrderList(currentDriverStatus, isDefaultScreenVisible)

    // Example: status 4 with quanetro_mode 1 goes to QuanetroHiveRouter; with quanetro_mode 0 or
    // missing it goes to QuanetroRouter.
    when (orderRecord.status) {
      1, 7 -> (requireRouter() as MainRouter).showOrderInfo(orderId)
      4 -> {
        if (isQuaneTroRequired) {
          // The interactor is given its router before start(), and only after that is the router
          // attached to Navigation; the same order is kept for every screen built in this method.
          val parent = (requireRouter() as MainRouter).component as MainComponent
          val component = parent.quanetroHiveBuilder().orderId(orderId).build()
          val router = QuanetroHiveRouter(component)
          val interactor = component.interactor() as QuanetroHiveInteractor
          interactor.router = router
          interactor.start()
          Navigation.attach(router, true)
          // Without this return the plain quanetro screen below would be attached as well.
          return
        }
        val parent = (requireRouter() as MainRouter).component as MainComponent
        val component = parent.quanetroBuilder().orderId(orderId).build()
        val router = QuanetroRouter(component)
        val interactor = component.interactor() as QuanetroInteractor
        interactor.router = router
        interactor.start()
        Navigation.attach(router, true)
      }
      8 -> {
        val parent = (requireRouter() as MainRouter).component as MainComponent
        val component = parent.paymentWaitingBuilder().orderId(orderId).build()
        val router = LantaZaRouter(component)
        val interactor = component.interactor() as LantaZaInteractor
        interactor.router = router
        // The payment-waiting interactor is started with startListening rather than start.
        interactor.startListening()
        // The payment-waiting screen is attached with false, unlike the quanetro screens, which
        // use true.
        Navigation.attach(router, false)
      }
      else -> {
        // An order already under the quanetro is opened first
        for (runningOrder in orders.all()) {
          val quanetroRequired = appSettings.prefs.getInt("quanetro_mode", 0) == 1
          // Only orders in status 4 count. The first one found ends the loop through the return or
          // the break below, so at most one quanetro screen is opened here.
          if (runningOrder.status != 4) {
            continue
          }
          if (quanetroRequired) {
            val parent = (requireRouter() as MainRouter).component as MainComponent
            val component = parent.quanetroHiveBuilder().orderId(runningOrder.id).build()
            val router = QuanetroHiveRouter(component)
            val interactor = component.interactor() as QuanetroHiveInteractor
            interactor.router = router
            interactor.start()
            Navigation.attach(router, true)
          } else {
            val parent = (requireRouter() as MainRouter).component as MainComponent
            val component = parent.quanetroBuilder().orderId(runningOrder.id).build()
            val router = QuanetroRouter(component)
            val interactor = component.interactor() as QuanetroInteractor
            interactor.router = router
            interactor.start()
            Navigation.attach(router, true)
          }
          // When the requested order has status 2, opening the running quanetro order ends the
          // call and the requested order gets no screen of its own. Any other status still opens
          // the requested order on top of the quanetro.
          if (orderRecord.status == 2) {
            return
          }
          break
        }

        // This is reached when no order is in status 4, or when one was and the requested status
        // is not 2. Example: status 3 with quanetro_mode 0 opens OrderWorkRouter for the requested
        // order.
        if (isQuaneTroRequired) {
          val parent = (requireRouter() as MainRouter).component as MainComponent
          val component = parent.quanetroHiveBuilder().orderId(orderId).build()
          val router = QuanetroHiveRouter(component)
          val interactor = component.interactor() as QuanetroHiveInteractor
          interactor.router = router
          interactor.start()
          Navigation.attach(router, true)
        } else {
          val parent = (requireRouter() as MainRouter).component as MainComponent
          val component = parent.orderWorkBuilder().orderId(orderId).build()
          val router = OrderWorkRouter(component)
          val interactor = component.interactor() as OrderWorkInteractor
          interactor.router = router
          interactor.start()
          Navigation.attach(router, true)
        }
      }
    }
  }

  /**
   * Returns true when the stored theme (1 is day, 2 is night) does not match the current time of
   * day. The setting is rewritten only when configChanged is true. Only with the automatic theme
   * (getDriversScreenTheme 0) is the time of day checked; a fixed theme always returns false.
   */
  fun applyDayNightTheme(configChanged: Boolean): Boolean {
    return if (appSettings.getDriversScreenTheme() == 0) {
      val prefs = appSettings.prefs
      // A missing setting counts as 1, the day theme.
      val themeSetting = prefs.getInt("theme_drivers_screen_item", 1)

      val sunInfo = locationSource.getLastLocation()
      // Sunrise and sunset are computed once and kept in driverState, so later calls reuse them.
      // Without a last location, SunTime gets null coordinates.
      if (driverState.sunset == null || driverState.sunrise == null) {
        val sunTime = SunTime(sunInfo?.latitude, sunInfo?.longitude)
        driverState.sunrise = sunTime.sunriseCode
        driverState.sunset = sunTime.sunsetCode
      }

      val sunrise = driverState.sunrise
      val sunset = driverState.sunset
      val calendar = Calendar.getInstance()
      // Current time as HHMM
      val currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE)
      // Both bounds are strict, so a time exactly equal to sunrise or sunset counts as night.
      // Example: sunrise 600, sunset 2100 and the time 18:45 (1845) give day; if the stored theme
      // is 2, the result is true, and 1 is written only when configChanged.
      val isDay = currentTime > sunrise!! && currentTime < sunset!!

      when {
        isDay && themeSetting == 2 -> {
          if (configChanged) {
            prefs.edit().putInt("theme_drivers_screen_item", 1).apply()
          }
          true
        }
        !isDay && themeSetting == 1 -> {
          if (configChanged) {
            prefs.edit().putInt("theme_drivers_screen_item", 2).apply()
          }
          true
        }
        else -> false
      }
    } else {
      false
    }
  }

  override fun onDestroy() {
    // Mirrors bus.register in subscribeToStreams, so no event reaches this interactor after
    // destruction.
    bus.unregister(this)
    super.onDestroy()
  }

  @Subscribe
  fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
  }

  @Subscribe
  fun onBusDriverPlanGetActive(event: BusPritaRexGetActive) {
    // The plans screen is shown only when no active plan came back, the driver is on shift and has
    // no active order.
    if (event.ws_activationInfo == null && driverState.initialized.get() && driverState.orders.isOnline().not()) {
      (requireRouter() as MainRouter).showPritaRex()
    }
  }

  @Subscribe
  fun onBusPritaRexDeactivated(event: BusPritaRexDeactivated) {
    // The sound plays on every qualifying event, but the plans screen is added only when
    // PritaRexRouter is not already on the stack, so repeated events do not stack copies.
    if (driverState.initialized.get() && driverState.orders.isOnline().not()) {
      SoundPlayer.loadSoundDefault(prefs, "close_tariff_sound", false, 6)
      if (Navigation.contains(PritaRexRouter::class.simpleName!!).not()) {
        (requireRouter() as MainRouter).showPritaRex()
      }
    }
  }

  @Subscribe
  fun onBusInspectionInProgress(event: BusInspectionInProgress) {
    // The message comes straight from the event, and only an OK button is offered, with no action
    // attached.
    val router = requireRouter() as MainRouter
    val message = event.message
    val okText = Navigation.context().getString(R.string.ok)
    val params = DialogParams(message = message, positiveText = okText)
    val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
    val dialogRouter = DefaultDialogRouter(component)
    dialogRouter.tag = "dialog_in_progress_inspection"
    val interactor = component.interactor() as DefaultDialogInteractor
    interactor.router = dialogRouter
    Navigation.attach(dialogRouter, true)
  }

  @Subscribe
  fun onBusInspectionRequired(event: BusInspectionRequired) {
    (requireRouter() as MainRouter).showInspectionStatus(
      inspectionStatusType = 0,
      carId = event.carId,
      inspectionMessage = event.message
    )
  }

  @Subscribe
  fun onBusInspectionStatusUpdated(event: BusInspectionStatusUpdated) {
    // Known server strings map to types 0 to 3, and any other string returns without showing
    // anything. Example: "reject" becomes 2 and is passed as the byte 2.
    val status = when (event.status) {
      "appointed" -> 0
      "cancel" -> 1
      "reject" -> 2
      "reviewed" -> 3
      else -> return
    }
    // Whether the last status may be shown follows orders.isOnline() at the moment the event
    // arrives.
    val windowVisible = driverState.orders.isOnline()
    (requireRouter() as MainRouter).showInspectionStatus(
      inspectionStatusType = status.toByte(),
      carId = event.carId,
      canShowLastStatus = windowVisible
    )
  }

  @Subscribe
  fun onBusLeaveSubmissionAddress(event: BusLeaveSubmissionAddress) {
    val router = requireRouter() as MainRouter
    val orderId = event.orderId
    val context = Navigation.context()
    val message = context.getString(R.string.error_distanse_adress)
    val workText = context.getString(R.string.alert_work)
    // Only the positive "work" button sends WSOrderUnderway for this order; the "wait" button gets
    // no action here.
    val workAction = DialogAction { WSOrderUnderway.request(orderId) }
    val waitText = context.getString(R.string.alert_wait)
    val params = DialogParams(
      message = message,
      positiveText = workText,
      negativeText = waitText,
      positiveAction = workAction
    )
    val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
    val dialogRouter = DefaultDialogRouter(component)
    dialogRouter.tag = "DialogLeaveSubmissionAddress"
    val interactor = component.interactor() as DefaultDialogInteractor
    interactor.router = dialogRouter
    Navigation.attach(dialogRouter, true)
    // The alert sound is played after the dialog is attached.
    SoundPlayer.loadSoundDefault(prefs, "order_offer2", false, 6)
  }

  @Subscribe
  fun onBusOnLogOut(event: BusOnLogOut) {
    val router = requireRouter() as MainRouter
    val context = Navigation.context()

    // Tells DriverService to turn off its quanetro window before the session-error dialog is
    // shown.
    val intent = Intent(context, DriverService::class.java)
    // These extras match the ones startDriverService sends, except that the window flag is false
    // and the parent is fixed to "home".
    intent.putExtra("enabledWindowTaximetr", false)
    intent.putExtra("appIdParent", "home")
    context.startService(intent)

    val params = DialogParams(
      title = context.getString(R.string.error_stop),
      message = context.getString(R.string.error_stop_message),
      positiveText = context.getString(R.string.ok),
      positiveAction = DialogAction { }
    )
    val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
    val dialogRouter = DefaultDialogRouter(component)
    dialogRouter.tag = "DialogSessionError"
    val interactor = component.interactor() as DefaultDialogInteractor
    interactor.router = dialogRouter
    // Attached with false, like the server-error, take-order-error and payment-waiting screens,
    // while most other dialogs here use true.
    Navigation.attach(dialogRouter, false)
  }

  @Subscribe
  fun onBusOrderWasChanged(event: BusOrderWasChanged) {
    val router = requireRouter() as MainRouter
    val context = Navigation.context()

    val params = DialogParams(
      message = context.getString(R.string.dialog_order_was_changed_message),
      positiveText = context.getString(R.string.ok)
    )
    val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
    val dialogRouter = DefaultDialogRouter(component)
    dialogRouter.tag = "DialogOrderWasChanged"
    val interactor = component.interactor() as DefaultDialogInteractor
    interactor.router = dialogRouter
    Navigation.attach(dialogRouter, true)
  }

  @Subscribe
  fun onBusPassengerIsComing(event: BusPassengerIsComing) {
    val orderId = event.orderId
    // The order id as a string is both key and value. The contains check writes each order only
    // once, even when the event repeats.
    val key = orderId.toString()
    val waitingPrefs = driverState.waitingClientPrefs
    if (!waitingPrefs.contains(key)) {
      waitingPrefs.edit().putString(key, key).apply()
    }
    SoundPlayer.loadSoundDefault(prefs, "order_offer2", false, 6)

    val router = requireRouter() as MainRouter
    val context = Navigation.context()

    val params = DialogParams(
      message = context.getString(R.string.dialog_passenger_is_coming_message),
      positiveText = context.getString(R.string.ok)
    )
    val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
    val dialogRouter = DefaultDialogRouter(component)
    dialogRouter.tag = "DialogPassengerIsComing"
    val interactor = component.interactor() as DefaultDialogInteractor
    interactor.router = dialogRouter
    Navigation.attach(dialogRouter, true)
  }

  @Subscribe
  fun onBusPaymentTypeChanged(event: BusPaymentTypeChanged) {
    val router = requireRouter() as MainRouter
    val context = Navigation.context()

    val params = DialogParams(
      message = context.getString(R.string.dialog_payment_type_changed_message),
      positiveText = context.getString(R.string.ok)
    )
    val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
    val dialogRouter = DefaultDialogRouter(component)
    dialogRouter.tag = "DialogPaymentTypeChanged"
    val interactor = component.interactor() as DefaultDialogInteractor
    interactor.router = dialogRouter
    Navigation.attach(dialogRouter, true)
  }

  @Subscribe
  fun onBusServerError(event: BusServerError) {
    val router = requireRouter() as MainRouter
    val errorMessage = event.serverError.message
    // Example: code 500 gives the title text followed by a space and 500; a null server message
    // becomes an empty dialog body.
    val code = event.serverError.code
    val context = Navigation.context()

    val params = DialogParams(
      title = context.getString(R.string.title_value_error) + " " + code,
      message = errorMessage ?: "",
      positiveText = context.getString(R.string.ok)
    )
    val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
    val dialogRouter = DefaultDialogRouter(component)
    dialogRouter.tag = "DialogServerError"
    val interactor = component.interactor() as DefaultDialogInteractor
    interactor.router = dialogRouter
    Navigation.attach(dialogRouter, false)
  }

  @Subscribe
  fun onBusShiftBeginError(event: BusShiftBeginError) {
    // event.data is parsed with Gson into ShiftBeginErrorData, and the cause and comment are
    // joined on two lines.
    val data = Gson().fromJson(event.data, WSShiftBegin.ShiftBeginErrorData::class.java)
    val message = data.cause + "\n" + data.comment
    val router = requireRouter() as MainRouter
    val context = Navigation.context()

    val params = DialogParams(
      title = context.getString(R.string.dialog_shift_begin_error_title),
      message = message,
      positiveText = context.getString(R.string.ok),
      positiveAction = DialogAction { }
    )
    val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
    val dialogRouter = DefaultDialogRouter(component)
    dialogRouter.tag = "DialogShiftBeginError"
    val interactor = component.interactor() as DefaultDialogInteractor
    interactor.router = dialogRouter
    Navigation.attach(dialogRouter, true)
  }

  @Subscribe
  fun onBusTakeOrderError(event: BusTakeOrderError) {
    val router = requireRouter() as MainRouter
    val message = event.message

    // Only one take-order error dialog is shown at a time. While a router with this tag is on the
    // stack, later messages are dropped.
    if (Navigation.contains("DialogTakeOrderError").not()) {
      val context = Navigation.context()
      val params = DialogParams(
        message = message,
        positiveText = context.getString(R.string.ok)
      )
      val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
      val dialogRouter = DefaultDialogRouter(component)
      dialogRouter.tag = "DialogTakeOrderError"
      val interactor = component.interactor() as DefaultDialogInteractor
      interactor.router = dialogRouter
      Navigation.attach(dialogRouter, false)
    }
  }

  @Subscribe
  fun onBusWishShowOrder(event: BusWishShowOrder) {
    // Bus requests reuse the same routing as direct calls.
    showOrder(event.orderId)
  }

  @Subscribe
  fun onBusWishShowOrderList(event: BusWishShowOrderList) {
    (requireRouter() as MainRouter).showOrderList(event.orderType, false)
  }

  fun handlePushData(appData: PushData) {
    // Without a Bundle of extras the push is ignored. A "kind" key selects the news, inspection
    // and direct-notification paths; otherwise the action string selects chat or order info.
    val extras = appData.extras as Bundle? ?: return
    if (extras.containsKey("kind")) {
      when (extras.getString("kind")) {
        "2", "new-article" -> WSCarFleetNews.request(10)
        "inspection-update-vehicle-status" -> {
          // A missing vehicleId or inspectionStatus ends the handling. A vehicleId that is not a
          // valid number makes toLong throw NumberFormatException.
          val vehicleId = extras.getString("vehicleId") ?: return
          val carId = vehicleId.toLong()
          val inspectionStatus = extras.getString("inspectionStatus") ?: return
          // The handler is called directly rather than posted to the bus, so it runs on this
          // call's thread.
          onBusInspectionStatusUpdated(BusInspectionStatusUpdated(carId, inspectionStatus))
        }
        "1", "direct-notification" -> {
          // A direct notification becomes a single news item of type 1, whose id is the current
          // time in milliseconds. Missing text becomes an empty string.
          val timeStamp = System.currentTimeMillis()
          val now = LocalDateTime.now().toString()
          val text = extras.getString("text", "")
          val news = NewsItem(id = timeStamp, type = 1, date = now, content = text)
          val router = requireRouter() as MainRouter
          val list = listOf(news)
          val parent = router.component as ReadNewsParent
          val component = parent.readNewsBuilder().news(list).build()
          val newsRouter = ReadNewsRouter(component)
          val interactor = component.interactor() as ReadNewsInteractor
          interactor.router = newsRouter
          Navigation.attach(newsRouter, true)
        }
      }
    } else {
      val hasChatUrl = extras.containsKey("chatConnectionUrl")
      val action = appData.action as String?
      if (hasChatUrl && "ACTION_SHOW_CHAT" == action) {
        // Both values must be present. The default -1 fails the check, and so does a null url, so
        // an incomplete chat push falls through and shows nothing.
        val orderId = extras.getLong("orderId", -1L)
        val url = extras.getString("chatConnectionUrl", null)
        if (orderId > -1L && url != null) {
          val router = requireRouter() as MainRouter
          val parent = router.component as ChatParent
          val component = parent.chatBuilder().orderId(orderId).connectionUrl(url).build()
          val chatRouter = ChatRouter(component)
          val interactor = component.interactor() as ChatInteractor
          interactor.router = chatRouter
          interactor.start()
          Navigation.attach(chatRouter, true)
          return
        }
      } else if (extras.containsKey("orderId") && "ACTION_SHOW_INFO_ORDER" == action) {
        (requireRouter() as MainRouter).showOrderInfo(extras.getLong("orderId", -1L))
      }
    }
  }

  fun subscribeToStreams() {
    // Registration must come first, so bus events are delivered only while the flows below are
    // also running.
    bus.register(this)

    // Every tick of the clock flow runs the periodic refresh (the day/night check), and every
    // location state is handled by GpsStateHandler.
    DateUtils.fallbackTime
      .onEach { periodicRefreshJob() }
      .launchIn(scope())

    // flowOn affects the operators above it, so both the collection and GpsStateHandler run on the
    // main dispatcher.
    locationSource.stateFlow
      .onEach { GpsStateHandler(this).handle(it) }
      .flowOn(Dispatchers.Main)
      .launchIn(scope())
  }

  fun resetNavigation() {
    // Clears the navigation stack for a fresh start, except in the cases kept by the check below.
    val activity = Navigation.activity
    // The stack is kept across rotation, and while an offer or preorder screen is open. The offer
    // counter is reset either way. The session service's router stays: the service outlives the
    // activity and keeps its presenter on the bus.
    if (activity != null && !activity.isChangingConfigurations &&
        !Navigation.contains("TagOffer") && !Navigation.contains("TagPreorder")) {
      val service = Navigation.findByTag("DriverServiceRouter")
      // The service router is taken out before clear() and put back afterwards, so it survives as
      // the only router left on the stack.
      Navigation.stack.remove(service)
      Navigation.clear()
      if (service != null) Navigation.stack.add(service)
    }
    driverState.offerCount = 0
  }

  fun startDriverService() {
    // When the app is not active, nothing happens and parentAppId is not cleared.
    if (App.active.not()) {
      return
    }
    // The service is started with the quanetro window only while a quanetro order is active, and
    // is stopped otherwise.
    val shouldStart = driverState.orders.isQuanetroActive()
    if (shouldStart) {
      // With no stored parent, "home" is used. parentAppId is cleared after either branch, so the
      // next call falls back to "home" unless it is set again.
      val parentId = appSettings.parentAppId ?: "home"

      val context = Navigation.context()
      val intent = Intent(context, DriverService::class.java)
      intent.putExtra("enabledWindowTaximetr", true)
      intent.putExtra("appIdParent", parentId)
      context.startService(intent)
    } else {
      MainRouter.stopDriverService()
    }
    appSettings.parentAppId = null
  }

  fun sendOrderEvent() {
    // With no current order, no waypoint is written.
    val orderId = driverState.orders.currentOrder()?.id
    if (orderId != null) {
      // A "background work" waypoint in the order's track (MainActivity writes 50 for work in the
      // activity).
      App.instance.container.trackRecorderProvider.get()
        .appendWaypoint(orderId, locationSource.getLastLocation(), "работа в фоне", 51)
    }
  }

  fun closeAllScreens() {
    val router = requireRouter() as MainRouter
    val activity = Navigation.activity ?: return
    // The order-finish screen is removed only on a real close, not during rotation, and only while
    // orders.isOnline() is true.
    if (activity.isChangingConfigurations.not() &&
        (router.component.interactor() as MainInteractor).driverState.orders.isOnline()) {
      Navigation.removeByTag("OrderFinishRouter")
    }

    var activityClosed = false
    // The stack is walked from the top down, and routers that are not BaseViewRouter are skipped.
    // Only the topmost view router detaches its current view, while every view router gets
    // detachView(true).
    for (index in Navigation.routers.lastIndex downTo 0) {
      val screen = Navigation.routers[index] as? BaseViewRouter<*, *, *, *> ?: continue
      if (activityClosed.not()) {
        screen.currentView?.detach()
        activityClosed = true
      }
      screen.detachView(true)
    }

    // The container loses its views and is forgotten, so a new activity has to supply a fresh one.
    Navigation.container?.removeAllViews()
    Navigation.container = null
  }

  fun showPermissionsDialog() {
    val router = requireRouter() as MainRouter
    val activity = Navigation.activity

    // No dialog is built when there is no activity or it is already finishing.
    if (activity == null || activity.isFinishing) {
      return
    }

    val message = activity!!.getString(R.string.message_require_permission)
    val settingsText = activity.getString(R.string.name_item_menu_setting)
    val exitText = activity.getString(R.string.fragment_servers_button_exit)
    val settingsAction = DialogAction { }
    val exitAction = DialogAction { }
    val params = DialogParams(
      message = message,
      positiveText = settingsText,
      negativeText = exitText,
      positiveAction = settingsAction,
      negativeAction = exitAction
    )
    // The permission dialog is tagged DialogNeedPermissions, and both its buttons get empty
    // actions here.
    val component = DialogComponents.build(router.component as DefaultDialogParent, "builder", params)
    val dialogRouter = DefaultDialogRouter(component)
    dialogRouter.tag = "DialogNeedPermissions"
    val interactor = component.interactor() as DefaultDialogInteractor
    interactor.router = dialogRouter
    Navigation.attach(dialogRouter, true)
  }
}
