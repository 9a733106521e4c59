/*
 * Drives one order's offer screen from bus events and the order state kept in offers.store.
 * startTracking must run first: it registers on the bus, reads the order, and sets offerId, which
 * tells offer orders from confirmations. It then launches the timeout, detail and notification
 * coroutines. Each bus handler checks whether the event concerns this order or offer and, if so,
 * calls dismissOffer. That call tears the screen down and then opens the orders list or requests a
 * return trip. Route results are turned into LatLng lists and published through routeLiveData, and
 * onDetach unregisters from the bus.
 */
package app.offer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.common.RibInteractor
import app.config.RemoteConfig
import app.dialog.DialogBuilder
import app.dialog.DialogComponent as DialogPresenter
import app.options.RequestConfig as DialogModel
import app.driver.orders.DriverSettings2
import app.driver.orders.DriverState
import app.dialogs.DialogFactory
import app.location.LastLocationProvider
import app.orders.BuilderProvider
import app.orders.OrdersPresenter
import app.presenter.BasePresenter
import app.sound.SoundManager
import app.ui.util.DateUtils
import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import model.order.RouteData
import model.order.OrderModel as FareData
import model.order.RouteTimer
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferAccepted
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferDecline
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferError
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferExpired
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderTryTake
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter

/**
 * orderId selects the order in offers.store on every lookup; offers also holds the shared
 * selectedIndex and carId values.
 */
class OfferPresenter(@JvmField val orderId: Long,
					 @JvmField val offers: DriverState,
					 val offerRepository: DriverSettings2,
					 val location: LastLocationProvider,
					 val config: RemoteConfig,
					 val analytics: SoundManager,
					 val loginHelper: CentralLoginHelper,
					 val bus: HiveBus)
	: BasePresenter(),
	RibInteractor {
	val pendingOffer = MutableStateFlow<Any?>(null)
	val fareLiveData = MutableStateFlow<FareData?>(null)
	val routeLiveData = MutableStateFlow<RouteData?>(null)
	val shiftLiveData = MutableStateFlow(false)
	@JvmField var offerId: String? = null
	var hasPickupRoute = false
	/**
	 * Copied from order.waiting in startTracking.
	 */
	var isPreorder = false

	override fun onDetach() {
		bus.unregister(this)
		// The confirm_preorder sound is stopped only for confirmation orders.
		if (!isOfferOrder()) {
			analytics.stopSound("confirm_preorder")
		}
		super.onDetach()
	}

	/**
	 * Closed and removed events match by orderId, while the expiry handler matches by offerId.
	 */
	@Subscribe fun onBusOrderClosed(event: BusOrderClosed) {
		if (orderId == event.orderId) {
			dismissOffer()
		}
	}

	@Subscribe fun onBusOrderOfferAccepted(@Suppress("UNUSED_PARAMETER") event: BusOrderOfferAccepted) {
		if (isOfferOrder()) {
			// Passing true keeps the screen teardown but skips the orders list and the return-trip
			// request.
			dismissOffer(true)
		}
	}

	@Subscribe fun onBusOrderOfferDecline(@Suppress("UNUSED_PARAMETER") event: BusOrderOfferDecline) {
		if (isOfferOrder()) {
			dismissOffer()
		}
	}

	@Subscribe fun onBusOrderOfferError(event: BusOrderOfferError) {
		if (isOfferOrder()) {
			// The offer is dismissed first; the dialog title is the error title, a space and the
			// code, and a null message falls back to the generic auto-offer error text.
			dismissOffer()
			val offerRouter = router as OfferRouter
			val code = event.code
			val context = Navigation.appContext
			val message = event.message ?: context.getString(R.string.dialog_auto_offer_error_message)
			val title = context.getString(R.string.title_value_error) + " " + code
			val buttonText = context.getString(R.string.ok)
			val dialogModel = DialogModel(title, message, buttonText)
			val component = DialogFactory.create(offerRouter.component as DialogBuilder, "builder", dialogModel)
			val dialogRouter = DefaultDialogRouter(component)
			dialogRouter.tag = "DialogOfferError"
			(component.getPresenter() as DialogPresenter).router = dialogRouter
			Navigation.push(dialogRouter, true)
		}
	}

	@Subscribe fun onBusOrderOfferExpired(event: BusOrderOfferExpired) {
		if (offerId == event.offerId) {
			dismissOffer()
		}
	}

	@Subscribe fun onBusOrderRemoved(event: BusOrderRemoved) {
		if (event.orderId == orderId) {
			dismissOffer()
		}
	}

	/**
	 * Dismisses on any take attempt, without checking which order it concerns.
	 */
	@Subscribe fun onBusOrderTryTake(@Suppress("UNUSED_PARAMETER") event: BusOrderTryTake) {
		dismissOffer()
	}

	@Subscribe fun onBusOrderUpdated(event: BusOrderUpdated) {
		// Only confirmation orders react, and only to updates of this order whose tariffType is
		// not 7.
		if (!isOfferOrder() && event.order.id == orderId && event.order.tariffType != 7) {
			dismissOffer()
		}
	}

	@Subscribe fun onBusResultWSAddressGetRoute(event: BusResultWSAddressGetRoute) {
		// выбираем заказ
		val order = offers.store.findAnyOrderById(orderId)
		// A missing order ends the offer, since there is nothing to draw a route for.
		if (order == null) {
			dismissOffer()
			return
		}
		// получаем все сегменты
		val routes: MutableList<WS_RoutePartInfo>? = event.result
		// A null or empty result leaves routeLiveData unchanged.
		if (routes == null || routes.isEmpty()) {
			return
		}
		// Both distances are formatted with the configured average speed, 30 when unset, truncated
		// to an Int.
		val distance = order.factDistance
		val distanceText = if (distance != null)
			DateUtils.formatHours(distance.toDouble(), config.getFloat("config.name.average_speed", 30f).toInt()) else null
		val odometer = order.distanceKm
		val odometerText = if (odometer != null)
			DateUtils.formatHours(odometer.toDouble(), config.getFloat("config.name.average_speed", 30f).toInt()) else null
		val pickupRoute: ArrayList<LatLng>?
		if (hasPickupRoute) {
			// получаем первый сегмент
			val points = routes[0].points
			pickupRoute = ArrayList()
			points?.let {
				if (points.size == 0) return@let
				for (xy in points) {
					pickupRoute.add(LatLng(xy[1], xy[0]))
				}
			}
			routes.removeAt(0)
		} else {
			pickupRoute = null
		}
		// All remaining segments are joined into one polyline; segments with null or empty points
		// are skipped, and no segments left gives null.
		val driveRoute = if (routes.size != 0) {
			ArrayList<LatLng>().apply {
				for (route in routes) {
					route.points?.let {
						if (it.size == 0) return@let
						for (xy in route.points!!) {
							add(LatLng(xy[1], xy[0]))
						}
					}
				}
			}
		} else {
			null
		}
		// адреса точек маршрута с их координатами
		val points = order.states?.mapNotNullTo(ArrayList()) { it?.let { Pair(it.text, it.latLng) } }
		// значения для отрисовки
		val data = RouteData(distanceText,
			distance,
			odometerText,
			odometer,
			pickupRoute,
			driveRoute,
			points,
			location.lastLocation())
		// сообщаем
		routeLiveData.value = data
	}

	@Subscribe fun onBusShiftStarted(@Suppress("UNUSED_PARAMETER") event: BusShiftStarted) {
		shiftLiveData.value = false
		// убираем сам оффер
		val offerRouter = router as OfferRouter
		// Unlike dismissOffer, this only pops to the offer's name and does not remove its router.
		Navigation.popTo(offerRouter.name)
	}

	/**
	 * Pops and removes the offer screen and cancels notification 11. While MainActivity has never
	 * started (state 0), navigation is also cleared. Unless the offer was accepted, it then opens
	 * the orders list for tariff types 7 and 1, or requests a return trip otherwise.
	 */
	fun dismissOffer(isAccept: Boolean = false) {
		val order = offers.store.findAnyOrderById(orderId)
		// MainActivity's state is read before navigation is cleared below.
		val openHome = offers.selectedIndex == 0
		val offerRouter = router as OfferRouter
		// убираем сам оффер
		val tag = offerRouter.name
		// Pops to the offer's own tag, removes its router, and cancels notification 11 posted by
		// startTracking.
		Navigation.popTo(tag)
		Navigation.removeRouter(offerRouter, true)
		(Navigation.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(11)
		if (openHome) {
			Navigation.clearAll()
			Navigation.findByTag("MainRouter")?.let {
				Navigation.removeComponent(it)
			}
		}
		if (isAccept) {
			return
		}

		// Tariff types 7 and 1 get a fresh orders list built with started as 1 or 0; any other
		// tariff, or a missing order, falls through to WSReturnTripGet.
		if (order != null && order.tariffType in arrayOf(7, 1)) {
			val started = if (order.started) 1 else 0
			val homeTag = HomeRouter::class.simpleName!!
			// The orders screen is pushed on top of the home screen.
			Navigation.popTo(homeTag)

			val ordersComponent = ((router as OfferRouter).component as BuilderProvider)
				.ordersBuilder()
				.started(started)
				.build()

			OrdersRouter(ordersComponent).also {
				val presenter = ordersComponent.getPresenter() as OrdersPresenter
				presenter.router = it
				// The presenter is started after its router is set and before the router is
				// pushed.
				presenter.start()
				Navigation.push(it, true)
			}
			return
		}
		WSReturnTripGet.request()
	}

	fun getRouteProgress(): RouteTimer? {
		// состояние заказа
		val order = offers.store.findAnyOrderById(orderId)
		if (order != null) {
			// вычисляем прошедшее время в милисекундах
			val progress = if (isOfferOrder()) DateUtils.startTimeMillis - order.lastIdleMillis
			else DateUtils.startTimeMillis - (order.startMoment.millis - (order.waitMinutes + order.waitGraceMinutes) * 60L * 1000L)
			// Before that start point no timer is returned.
			if (progress < 0) {
				return null
			}
			// максимальное время
			val maxProgress = if (isOfferOrder()) order.lastTimeMillis else order.waitGraceMinutes * 60L * 1000L
			// расчитываем процент
			val percent = (progress * 100f / maxProgress).roundToInt()
			// возвращаем результат
			return RouteTimer(100 - percent, maxProgress - progress)
		}
		return null
	}

	/**
	 * An offer order has a non-empty offerId, taken from quanetroKey in startTracking. Other
	 * orders are confirmations.
	 */
	fun isOfferOrder(): Boolean {
		return offerId?.isNotEmpty() == true
	}

	fun startTracking() {
		// Registers before any lookup; a missing order dismisses the offer at once.
		bus.register(this)
		// состояние заказа
		val order = offers.store.findAnyOrderById(orderId)
		if (order == null) {
			dismissOffer()
			return
		}
		// offerId must be set here, before isOfferOrder is used for the timeout below.
		offerId = order.quanetroKey
		isPreorder = order.waiting
		// таймаут в миллисекундах
		val timeout = if (isOfferOrder()) order.lastTimeMillis else order.waitGraceMinutes * 60L * 1000L
		// прячем экран
		scope.launch(Dispatchers.Main) {
			hideOfferAfterDelay(timeout)
		}
		scope.launch {
			notifyOfferAfterDelay()
		}
		scope.launch {
			prepareOfferDetails(order, timeout)
		}
		scope.launch {
			delay(3000L)
			// After 3 s, an address longer than 42 characters is cut to its first 42 plus "...",
			// so a 50-character address shows as 45.
			val address = order.states?.firstOrNull()?.text?.let {
				if (it.length > 42) it.substring(0, 42) + "..." else it
			}

			val distance = order.distanceKm
			val price = order.formattedCost?.plus(" ₽")

			// No notification is shown while MainActivity is started (state 1).
			if (offers.selectedIndex == 1) {
				return@launch
			}

			val destinations = router as OfferRouter
			val isAutoAccept = isOfferOrder()
			val context = Navigation.appContext
			val manager = NotificationManagerCompat.from(context)
			// The channel is created only on Android O and later, where notifications need one.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				manager.createNotificationChannel(NotificationChannel("hivetaxi-driver-default",
					context.getString(R.string.notifications_channel_name),
					NotificationManager.IMPORTANCE_DEFAULT))
			}

			val intent = Intent(context, MainActivity::class.java).apply {
				flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}

			// Request code 11 and notification id 11 match the id that dismissOffer cancels;
			// FLAG_UPDATE_CURRENT updates an existing matching PendingIntent in place.
			val pendingIntent = PendingIntent.getActivity(context,
				11,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

			val notificationTitle = if (isAutoAccept) context.getString(R.string.dialog_auto_offer_autooffer) else context.getString(
				R.string.order_confirm)
			val address2 = address ?: context.getString(R.string.WS_o_a_adress_point_default)

			// The second text line is the distance with the km string, or the not-available text
			// with it, then three spaces and the price with " ₽", or nothing when the price is
			// missing.
			val string = (distance?.let { "$it ${context.getString(R.string.km)}" }
				?: "${context.getString(R.string.not_available)} ${context.getString(R.string.km)}") + "   " + (price
				?: "")
			val build =
				NotificationCompat.Builder(context, "hivetaxi-driver-default").setSmallIcon(R.drawable.ic_notification)
					.setContentTitle(notificationTitle)
					.setStyle(NotificationCompat.BigTextStyle().bigText("$address2 \n$string"))
					.setContentText("$address2 \n$string")
					.setTicker(notificationTitle)
					.setAutoCancel(true)
					.setContentIntent(pendingIntent)
					.build()
			manager.notify(11, build)
		}
	}
}
