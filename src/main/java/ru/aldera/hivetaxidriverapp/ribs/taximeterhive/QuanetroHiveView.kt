/*
 * Drives the map-based order screen for the order whose id the interactor holds, showing the
 * pickup or destination addresses, the route, timers, idle state and SMS/call indicators. onCreate
 * binds the views, builds the map and starts flow collectors that push interactor state into the
 * view, then registers on the event bus; onDestroy unregisters it. attach asks the socket for a
 * route, and onBusResultWSAddressGetRoute draws the reply; the routeStartsAtDriver flag set by
 * requestRoute tells the drawing code whether the first route part starts at the driver's
 * position. Click handlers look the order up again in the store on every click and either send
 * socket requests or push child screens through Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximeterhive

import app.di.arguments.OrderDetailsParent
import app.di.arguments.OrderDetailsComponent as OrderDetailsPresenter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.location.Location
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.imageloader.CarInfoCallback as ResultCallback
import quanetro.cache.QuanetroCache
import app.callbacks.BuilderProvider as OrderFinishParent
import app.callbacks.OrderFinishPresenter
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderDecline
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.driver.orders.DriverState
import app.driver.orders.FareCalculator
import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Subscribe
import app.location.LastLocationProvider
import app.late.ViewProvider as OrderLateArrivalParent
import app.late.OrderLateArrivalPresenter
import listeners.RouteChangeListener as AddressListCallback
import app.view.bindings.BackClickListener
import app.config.RemoteConfig
import app.map.MapReadyListener
import app.map.ButtonUi as MapViewBuilder
import map.model.AddressMarker
import map.model.RouteLine
import java.util.Locale
import app.dialogs.DialogFactory
import app.sound.SoundManager
import app.dialog.DialogBuilder as DefaultDialogParent
import app.dialog.DialogComponent as DefaultDialogPresenter
import m2.TimeFormatter
import m2.ViewFlows
import app.ui.binding.QuanetroHiveLayout
import app.options.RequestConfig as DialogParams
import app.ui.util.DateUtils
import app.ui.util.LayoutDirectionUtils
import app.ui.util.UiUtils
import app.orderwork.OrderWorkComponentBuilder as OrderWorkParent
import app.orderwork.OrderWorkPresenter
import ui.addresslist.ComponentHolder as EditAddressListParent
import ui.addresslist.NearestAddressPresenter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressGetRoute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderArrived
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderUnderway
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersDischarging
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderEditRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListRouter
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsRouter
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter
import ru.aldera.hivetaxidriverapp.ribs.orderlatearrival.OrderLateArrivalRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter
import quanetro.ChatBadgeUpdater
import quanetro.QuanetroViewUpdater
import quanetro.MapLocationUpdate
import quanetro.QuanetroStateHandler as NetworkStatusCollector
import quanetro.QuanetroRefresh as OrderCollector
import quanetro.PermissionRequest
import quanetro.QuanetroComponent as QuanetroHiveComponent
import quanetro.QuanetroHiveInteractor
import quanetro.MenuButtonStyler
import quanetro.QuanetroClickListener as ViewClickHandler
import app.gps.ServiceStatus

/**
 * Every order lookup here goes through interactor.orderId, so the interactor must already hold the
 * order id when views are bound and collectors start.
 */
@SuppressLint("ViewConstructor")
class QuanetroHiveView(binding: QuanetroHiveLayout,
                        interactor: QuanetroHiveInteractor, context: Context)
	: BaseFrameLayout<QuanetroHiveLayout, QuanetroHiveInteractor>(binding, interactor, context), MapReadyListener {

	@BindView(R.id.iv_view_quanetro_hive_chat_badge)
	lateinit var chatBadgeImageView: AppCompatImageView
	@BindView(R.id.fl_view_quanetro_hive_chat_icon_layout)
	lateinit var chatButtonFrameLayout: FrameLayout
	@BindView(R.id.iv_view_quanetro_hive_chat)
	lateinit var chatImageView: AppCompatImageView
	@BindView(R.id.cont_name_disallow_contractor)
	lateinit var disallowContractor: LinearLayout
	/**
	 * Null until onCreate builds it. The route handler dereferences it with !!, so a route result
	 * that arrives before onCreate would throw.
	 */
	@JvmField
	var mapView: CommonMapView? = null
	@BindView(R.id.iv_fragment_taximetr_hive_call_status)
	lateinit var mStatCall: ImageView
	@BindView(R.id.linear_layout_fragment_taximetr_hive_status_indicators)
	lateinit var mStatIndicators: View
	@BindView(R.id.iv_fragment_taximetr_hive_sms_status)
	lateinit var mStatSms: ImageView
	@BindView(R.id.toolbar_fragment_taximetr_hive)
	lateinit var mToolbar: Toolbar
	@BindView(R.id.tv_fragment_taximetr_hive_status_subtitle)
	lateinit var mWorkHeader: TextView
	@BindView(R.id.tv_fragment_taximetr_hive_status_title)
	lateinit var mWorkHeaderUp: TextView
	@BindView(R.id.owm_address)
	lateinit var vAddress: TextView            // адрес
	@BindView(R.id.owm_address_type)
	lateinit var vAddressType: TextView
	@BindView(R.id.iv_fragment_order_work_map_gps)
	lateinit var vConnectionState: ConnectionStateView
	/** The GPS/connection indicator under the name QuanetroStateHandler reads it by. */
	val statusIndicator: ConnectionStateView get() = vConnectionState
	@BindView(R.id.owm_button_delay)
	lateinit var vDelay: View
	@BindView(R.id.owm_button_idle)
	lateinit var vIdleButton: View    // кнопка простоя
	@BindView(R.id.owm_button_idle_icon)
	lateinit var vIdleIcon: ImageView
	@BindView(R.id.owm_button_idle_time)
	lateinit var vIdleTime: TextView
	@BindView(R.id.owm_menu)
	lateinit var vMenu: View   // подменю с кнопками
	@BindView(R.id.owm_menu_action)
	lateinit var vMenuActionButton: TextView
	@BindView(R.id.owm_menu_cancel_order)
	lateinit var vMenuCancelButton: TextView
	@BindView(R.id.owm_menu_rel)
	lateinit var vMenuRel: TextView
	@BindView(R.id.owm_menu_ride_items)
	lateinit var vMenuRideItems: View
	@BindView(R.id.owm_rel_adress_start)
	lateinit var vReleaseOrderAddress: TextView
	@BindView(R.id.owm_rel_placement)
	lateinit var vReleaseOrderPlacement: View
	@BindView(R.id.owm_ride_dist)
	lateinit var vRideDist: TextView
	@BindView(R.id.owm_ride_speed)
	lateinit var vRideSpeed: TextView
	@BindView(R.id.owm_ride_time)
	lateinit var vRideTime: TextView

	/**
	 * These dependencies are taken from the application container when the view is constructed,
	 * not when it is bound, so the container must be ready by then.
	 */
	val apiProvider: ApiProvider = App.instance.container.apiProvider()
	val driverState: DriverState = App.instance.container.driverState()
	val remoteConfig: RemoteConfig = App.instance.container.remoteConfig()

	val locationProvider: LastLocationProvider = App.instance.container.locationProvider()
	val soundManager: SoundManager = App.instance.container.soundManagerProvider.get() as SoundManager
	val bus: HiveBus = App.instance.container.bus()

	/**
	 * The order of steps matters: ButterKnife.bind must run before any bound field is touched, or
	 * the lateinit fields throw.
	 */
	override fun onCreate() {
		super.onCreate()
		ButterKnife.bind(this)

		val interactor = interactor
		chatButtonFrameLayout.visibility = View.GONE
		chatButtonFrameLayout.setOnClickListener(ViewClickHandler(this, 0))

		// выравнивание в центре текста верхнего поля
		mWorkHeaderUp.gravity = Gravity.CENTER
		mWorkHeader.gravity = Gravity.CENTER
		mWorkHeader.typeface = Typeface.DEFAULT_BOLD

		mToolbar.backClickListener = BackClickListener(this, 23)

		val binding = binding
		binding.actionButton.setOnClickListener(ViewClickHandler(this, 1))

		// Fills the indicators and the address text once from the stored order. Later updates come
		// only from BusOrderUpdated events after bus.register at the end.
		updateStatusIndicators()
		updateAddress()
		// In the extended layout the content container is made taller than the screen by a fixed
		// 90sdp. For example, a 1920 px screen plus a 90sdp value of 270 px gives a container
		// height of 2190 px.
		if (LayoutDirectionUtils.isExtendedLayout(this)) {
			val container = binding.contentContainer
			val layoutParams = container.layoutParams
			val heightPixels = Resources.getSystem().displayMetrics.heightPixels
			layoutParams.height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._90sdp) + heightPixels
			container.layoutParams = layoutParams
		}

		// inflate and setup map
		val mapName = interactor.settingsDriver.selectedMap
		val builder = MapViewBuilder(mapName)
		val loginHelper = interactor.centralLoginHelper
		val settingsDriver = interactor.settingsDriver
		if (mapName == "OSM") {
			builder.setComment(if (settingsDriver.selectedMap == "OSM") loginHelper.getOsmTilesUrl() else loginHelper.get2GisTilesUrl())
		} else if (mapName == "Yandex") {
			builder.setComment(if (settingsDriver.selectedMap == "OSM") loginHelper.getOsmTilesUrl() else loginHelper.get2GisTilesUrl())
			builder.setConfirmed()
		}
		// Navigation mode is switched on by copying the builder's config. The cast throws if the
		// builder's config is not a MapViewConfig.
		builder.config = (builder.config as app.map.MapViewConfig).copy(isNavigationMode = true)
		builder.reset()
		// The view itself is the dependency, so map-ready callbacks come back through the
		// MapReadyListener this class implements.
		builder.dependencies = this
		mapView = builder.createMapView(context)
		(findViewById<View>(R.id.owm_mapadress_cont_maps) as FrameLayout).addView(mapView, FrameLayout.LayoutParams(-1, -1))

		// Each collector is tied to this view through ViewFlows, so the view's updates follow the
		// route, connection, clock, discharging and order state flows while the collection runs.
		ViewFlows.launchCollect(this, interactor.routeState, OrderCollector(this, null))
		ViewFlows.launchCollect(this, interactor.connectionState, NetworkStatusCollector(this, null))
		ViewFlows.launchCollect(this, DateUtils.zeroTime, QuanetroViewUpdater(this))
		// Every dischargingState value, null included, builds a new MenuButtonStyler and restyles
		// the menu button at once.
		val quanetroStateCollector: (Boolean?) -> Unit = { MenuButtonStyler(it, this).style() }
		ViewFlows.launchCollect(this, interactor.dischargingState, quanetroStateCollector)
		val chatStateCollector = ChatBadgeUpdater(this)
		ViewFlows.launchCollect(this, interactor.orderState, chatStateCollector)

		bus.register(this)
	}

	/**
	 * Asks for the route first, so the map can draw it when BusResultWSAddressGetRoute arrives.
	 * Then it centres the map on the last known point, if there is one and the map exists.
	 */
	override fun attach() {
		requestRoute()
		locationProvider.getLastPoint()?.let { position ->
			mapView?.apply {
				setMyLocation(position)
				moveToMyLocation()
			}
		}

		// Location updates to the map start only here, not in onCreate.
		ViewFlows.launchCollect(this, interactor.locationState, MapLocationUpdate(this, null))
	}

	/**
	 * Unregisters before super.onDestroy, so bus events stop before the base class tears the view
	 * down.
	 */
	override fun onDestroy() {
		bus.unregister(this)
		super.onDestroy()
	}

	fun openOrderFinishIfReady() {
		// The finish screen opens only once the order has its tariff and the main quanetro is present;
		// when a second tariff exists, its quanetro must be present too.
		val order = driverState.store.findAnyOrderById(orderId())
		if (order?.tariff != null) {
			val quanetro = order.distanceRef.get()
			val secondQuanetro = order.timeRef.get()
			if (quanetro != null && (order.secondTariff == null || secondQuanetro != null)) {
				val id = orderId()
				// The finish screen's component comes from the router's component builder. Its
				// presenter gets the router and is initialized before the push, so it is ready
				// once the screen is shown.
				val router = interactor.getRouter() as QuanetroHiveRouter
				val componentBuilder = router.componentBuilder as OrderFinishParent
				val component = componentBuilder.orderFinishBuilder().orderId(id).onClose(null).buildTimeout()
				val finishRouter = OrderFinishRouter(component)
				val presenter = component.getPresenter() as OrderFinishPresenter
				presenter.router = finishRouter
				presenter.initialize()
				Navigation.push(finishRouter, false)
			}
		}
	}

	/**
	 * The menu is hidden and vMenuRel disabled before the order lookup, so they stay that way even
	 * when nothing is sent.
	 */
	@OnClick(2131362986)
	fun onExemptClicked() {
		vMenu.visibility = View.GONE
		vMenuRel.isEnabled = false

		val interactor = interactor
		// An order already gone from the store sends nothing, as the other handlers do.
		val orderData = interactor.orderManager.store.findAnyOrderById(interactor.orderId)
				?: return

		// The second argument is the inverse of the order's finished flag: an unfinished order
		// sends true, a finished one sends false.
		WSOrdersDischarging.request(orderData.id, !orderData.finished)
	}

	/**
	 * The order is looked up twice, once for the button label and once for the cancel rules. Both
	 * lookups use the same id.
	 */
	@OnClick(2131362977)
	fun onMenuClicked() {
		val orderData = driverState.store.findAnyOrderById(orderId())
				?: return

		// The action label follows the tariff type: 2 shows the wait text, 3 the work text, and
		// any other value the done text.
		when (orderData.tariffType) {
			2 -> vMenuActionButton.setText(R.string.work_map_wait)
			3 -> vMenuActionButton.setText(R.string.work_map_work)
			else -> vMenuActionButton.setText(R.string.work_map_done)
		}

		val order = driverState.store.findAnyOrderById(orderId())
		var rejectVisibility = View.GONE
		if (order != null) {
			// For tariff type 2, cancel appears only when the order allows declining.
			if (order.tariffType == 2 && order.isDeclineAllowed) {
				rejectVisibility = View.VISIBLE
			} else if (order.tariffType == 3) {
				// The config value is in minutes, and the result is in milliseconds despite the
				// variable name. For example, 1.5 gives 1.5 × 60 = 90 s, then 90 × 1000 = 90000
				// ms. With the 0.0 default, cancel appears as soon as the pause start is earlier
				// than DateUtils.startTimeMillis.
				val waitingTimeSec = (remoteConfig.getFloat("config.name.driver_waiting_before_reject_from_order", 0.0f) * 60.0f).toInt() * 1000
				if (order.pauseStart.millis + waitingTimeSec < DateUtils.startTimeMillis) {
					rejectVisibility = View.VISIBLE
				}
			}
		}

		vMenuCancelButton.visibility = rejectVisibility
		// The ride-statistics items show only for tariff type 4.
		vMenuRideItems.visibility = if (orderData.tariffType == 4) View.VISIBLE else View.GONE

		vMenu.visibility = View.VISIBLE
	}

	@OnClick(2131362978)
	fun onCloseMenuClicked() {
		vMenu.visibility = View.GONE
	}

	/**
	 * Hides the menu first, so it closes even when the network check stops the cancel.
	 */
	@OnClick(2131362982)
	fun onCancelOrderClicked() {
		vMenu.visibility = View.GONE

		val interactor = interactor
		// With a network error no dialog opens and no decline is sent; the driver only sees a
		// toast.
		if (interactor.connectionState.value == ServiceStatus.NETWORK_ERROR) {
			DialogFactory.showToast(Navigation, R.string.message_network_not_available, Toast.LENGTH_LONG)
			return
		}

		val router = interactor.getRouter() as QuanetroHiveRouter
		// The decline request runs only when the dialog's confirm action fires. It reads
		// interactor.orderId at that moment.
		val confirmAction = { WSOrderDecline.request(interactor.orderId) }
		// The tag check stops a second cancel dialog from stacking when the button is tapped again
		// while one is shown.
		if (!Navigation.isShown("dialog_cancel_order")) {
			val params = DialogParams(Navigation.getAppContext().getString(R.string.dialog_order_cancel_title),
					Navigation.getAppContext().getString(R.string.order_do_reject), Navigation.getAppContext().getString(R.string.yes),
					Navigation.getAppContext().getString(R.string.no), { confirmAction() })
			val component = DialogFactory.buildDialogComponent(router.componentBuilder as DefaultDialogParent, "builder", params)
			val dialogRouter = DefaultDialogRouter(component)
			dialogRouter.tag = "dialog_cancel_order"
			val presenter = component.getPresenter() as DefaultDialogPresenter
			presenter.router = dialogRouter
			Navigation.push(dialogRouter, false)
		}
	}

	/**
	 * Opens the order details screen for the current order id. No store lookup is done, so it
	 * opens even if the order is gone from the store.
	 */
	@OnClick(2131362983)
	fun onMenuDetailsClicked() {
		val interactor = interactor
		val router = interactor.getRouter() as QuanetroHiveRouter
		val componentBuilder = router.componentBuilder as OrderDetailsParent
		val component = componentBuilder.orderDetailsBuilder().orderId(interactor.orderId).build()
		val detailsRouter = OrderDetailsRouter(component)
		val presenter = component.getPresenter() as OrderDetailsPresenter
		presenter.router = detailsRouter
		Navigation.push(detailsRouter, false)
	}

	/**
	 * Builds the late-arrival screen for the current order. Its presenter is registered on its own
	 * bus before the push, so it receives events from the moment it is shown.
	 */
	@OnClick(2131362973)
	fun onDelayClicked() {
		val interactor = interactor
		val router = interactor.getRouter() as QuanetroHiveRouter
		val componentBuilder = router.componentBuilder as OrderLateArrivalParent
		val component = componentBuilder.orderLateArrivalBuilder().withValue(interactor.orderId).createStage()
		val lateArrivalRouter = OrderLateArrivalRouter(component)
		val presenter = component.getPresenter() as OrderLateArrivalPresenter
		presenter.router = lateArrivalRouter
		presenter.bus.register(presenter)
		Navigation.push(lateArrivalRouter, false)
	}

	@OnClick(2131362974)
	fun onIdleClicked() {
		// заглушка от двойного клика
		val now = System.currentTimeMillis()
		// lastIdleClickMillis is set only after a successful idle toggle. So the 3000 ms guard
		// blocks repeat toggles only, and taps that end at the dialog or at an early return are
		// never throttled.
		if (now - lastIdleClickMillis < 3000) {
			return
		}

		// обработка клика
		val orderData = driverState.store.findAnyOrderById(orderId())
				?: return

		// The idle state comes from the fare in distanceRef. A missing fare or FSM inclusion ends
		// the click quietly.
		val fare = orderData.distanceRef.get() as QuanetroFare? ?: return
		val inclusion = fare.fsmState?.inclusion ?: return
		val freeTime = inclusion.freeTime

		// пока есть бесплатное время, простой недоступен: показать сообщение
		if (freeTime > 0) {
			val router = interactor.getRouter() as QuanetroHiveRouter
			// The tag keeps a single "idle unavailable" dialog. Its message joins the error text
			// with the remaining free time formatted by TimeFormatter.formatMinutes.
			if (!Navigation.isShown("TAG_DIALOG_IDLE_NOT_AVAILABLE")) {
				val title = Navigation.getAppContext().getString(R.string.unavailable)
				val message = String.format("%s %s",
						Navigation.getAppContext().getString(R.string.tt_info_error_idle), TimeFormatter.formatMinutes(freeTime))
				val params = DialogParams(title, message, Navigation.getAppContext().getString(R.string.ok))
				val component = DialogFactory.buildDialogComponent(router.componentBuilder as DefaultDialogParent, "builder", params)
				val dialogRouter = DefaultDialogRouter(component)
				dialogRouter.tag = "TAG_DIALOG_IDLE_NOT_AVAILABLE"
				val presenter = component.getPresenter() as DefaultDialogPresenter
				presenter.router = dialogRouter
				Navigation.push(dialogRouter, false)
			}
			return
		}

		// переключаем простой в обоих таксометрах заказа
		QuanetroCache.getInstance().getQuanetro(orderData.getContId())?.updateIdle(true)
		QuanetroCache.getInstance().getQuanetro(orderData.getQuanetroId())?.updateIdle(true)

		lastIdleClickMillis = now
	}

	var lastIdleClickMillis = 0L

	/**
	 * The checks run in order: order present, then network, then location permission, then the
	 * tariff-type action. The menu is hidden before any of them.
	 */
	@OnClick(2131362981)
	fun onActionClicked() {
		vMenu.visibility = View.GONE

		val orderData = driverState.store.findAnyOrderById(orderId()) ?: return

		val interactor = interactor
		if (interactor.connectionState.value == ServiceStatus.NETWORK_ERROR) {
			DialogFactory.showToast(Navigation, R.string.message_network_not_available, Toast.LENGTH_LONG)
			return
		}

		if (!interactor.locationProvider.isLocationPermission) {
			interactor.getRouter() as QuanetroHiveRouter
			val activity = Navigation.mainActivity
			if (activity != null) {
				// Without location permission, the permission request runs on the UI thread of the
				// main activity and no order action is sent.
				UiUtils.runOnUiThread(activity, PermissionRequest(activity))
				return
			}
		} else {
			when (orderData.tariffType) {
				2 -> {
					// Arrival is sent only when the order reports being close to pickup. Otherwise
					// a "too far" toast is shown and nothing is sent.
					if (orderData.isCloseToPickup()) {
						WSOrderArrived.request(orderId())
						return
					}
					Toast.makeText(context, R.string.you_are_so_far, Toast.LENGTH_LONG).show()
				}
				3 -> {
					WSOrderUnderway.request(orderId())
					// All sounds are loaded right after the underway request is sent.
					soundManager.loadAll()
				}
				4 -> {
					// The screen is popped before the discharge request when the order has no tariff
					// yet.
					if (orderData.tariff == null) {
						(interactor.getRouter() as QuanetroHiveRouter).exitToParent()
					}
					// The driver offer update runs whether or not the screen was exited just
					// before, with its result going to a ResultCallback tied to this view.
					MapViewBuilder(23).updateDriverOffer(ResultCallback(this, 16), orderId())
				}
			}
		}
	}

	/**
	 * Opens the work screen for another order of tariff type 2, if one exists. The presenter is
	 * started before the push.
	 */
	@OnClick(2131362989)
	fun onReleaseOrderClicked() {
		val order = findOtherPendingOrder(orderId()) ?: return

		val componentBuilder: OrderWorkParent = (interactor.getRouter() as QuanetroHiveRouter).componentBuilder as QuanetroHiveComponent
		val component = componentBuilder.orderWorkBuilder().orderId(order.id).build()
		val workRouter = OrderWorkRouter(component)
		val presenter = component.getPresenter() as OrderWorkPresenter
		presenter.router = workRouter
		presenter.start()
		Navigation.push(workRouter, false)
	}

	/**
	 * Only swaps the SMS icon; updateStatusIndicators picks which drawable to pass.
	 */
	fun setSmsStatus(resId: Int) {
		mStatSms.setImageResource(resId)
	}

	/**
	 * Whether pickup may be edited is read from remote config on each click. The order's route
	 * list is handed to the edit screen, and its changes come back through AddressListCallback.
	 */
	@OnClick(2131362984)
	fun onEditRoute() {
		val order = driverState.store.findAnyOrderById(orderId()) ?: return

		val componentBuilder: EditAddressListParent = (interactor.getRouter() as QuanetroHiveRouter).componentBuilder as QuanetroHiveComponent
		val allowModifyPickup = remoteConfig.getBoolean("config.name.driver_allow_modify_pickup")
		val addresses = order.route.route as ArrayList<WS_Address>
		val listener = AddressListCallback(this, 1)
		val component = componentBuilder.editAddressListBuilder().allowModifyPickup(allowModifyPickup).addresses(addresses).listener(listener).build()
		val editRouter = EditAddressListRouter(component)
		val presenter = component.getPresenter() as NearestAddressPresenter
		presenter.router = editRouter
		presenter.initialize()
		Navigation.push(editRouter, false)
	}

	@Subscribe
	fun onBusOrderEditRoute(event: BusOrderEditRoute) {
		// Events carrying an error are ignored, so no new route is requested for them.
		if (event.error != null) {
			return
		}

		val orderData = driverState.store.findAnyOrderById(orderId())
		// If the order has left the store, the screen exits, but requestRoute below still runs. It
		// returns at once because the lookup fails again.
		if (orderData == null) {
			(interactor.getRouter() as QuanetroHiveRouter).exitToParent()
		} else {
			val cords = orderData.states.last().point?.point?.coordinates

			if (cords != null) {
				// Route coordinates are stored longitude first, so index 1 is the latitude and
				// index 0 the longitude.
				val lt = cords[1].toDouble()
				val ln = cords[0].toDouble()

				// расстояние от текущей позиции до последней точки маршрута
				val location = locationProvider.getLastLocation()
				if (location != null) {
					val results = FloatArray(1)
					Location.distanceBetween(lt, ln, location.latitude, location.longitude, results)
				}
			}
		}
		// Asks for a new route after every error-free edit event, so the map redraws from the
		// edited addresses.
		requestRoute()
	}

	@Subscribe
	fun onBusUpdateOrder(event: BusOrderUpdated) {
		if (event.order.id == orderId()) {
			updateStatusIndicators()
			updateAddress()
		}
	}

	fun orderId(): Long = interactor.orderId

	/**
	 * Returns the first order in store order that is not exceptId and has tariff type 2, or null.
	 * It synchronizes on the view instance.
	 */
	@Synchronized
	fun findOtherPendingOrder(exceptId: Long): FareCalculator? {
		for (it in driverState.store.all()) {
			if (it.id != exceptId && it.tariffType == 2) {
				return it
			}
		}

		return null
	}

	@Subscribe
	fun onBusResultWSAddressGetRoute(event: BusResultWSAddressGetRoute) {

		val result = event.result

		val order = driverState.store.findAnyOrderById(orderId())
		// A null or empty result, or a missing order, leaves the current map drawing unchanged.
		if (result == null || result.size == 0 || order == null) {
			return
		}

		val points = ArrayList<LatLng>()
		// routeStartsAtDriver reflects the latest requestRoute call, so a reply to an older
		// request is split by the latest flag.
		if (order.tariffType != 4 && routeStartsAtDriver) {
			// For orders not yet underway (tariff type other than 4) the first route part runs
			// from the driver's position to pickup when requestRoute prepended the current
			// location. It is drawn in the primary colour and removed so the
			// remaining parts form the order route.
			if (result[0].points != null && result[0].points.isNotEmpty()) {
				for (x in result[0].points) {
					// Each route point is [longitude, latitude], so x[1] becomes the LatLng
					// latitude. The cast throws if a coordinate is not a Double.
					points.add(LatLng(x[1] as Double, x[0] as Double))
				}
			}
			mapView!!.addRoute(RouteLine(points, R.color.button_primary))
			result.removeAt(0)
			points.clear()
		}

		// All remaining parts are joined into one list and drawn as a single line. For example,
		// parts of 10 and 15 points give one 25-point line.
		for (routePartInfo in result) {
			if (routePartInfo.points != null && routePartInfo.points.isNotEmpty()) {
				for (x in routePartInfo.points) {
					points.add(LatLng(x[1] as Double, x[0] as Double))
				}
			}
		}
		mapView!!.addRoute(RouteLine(points, R.color.bg_blak))

		val addresses = ArrayList<AddressMarker>()
		// States that are null or have no coordinates get no marker. States with empty text get
		// the placeholder address string.
		for (addressItem in order.states) {
			if (addressItem == null || addressItem.getLatLng() == null) {
				continue
			}
			val text = if (addressItem.text.isNullOrEmpty()) {
				resources.getString(R.string.navi_null_adress_value)
			} else {
				addressItem.text
			}
			val latLng = addressItem.getLatLng()
			addresses.add(AddressMarker(latLng, text))
		}
		mapView!!.setMarkers(addresses)

		locationProvider.getLastPoint()?.let {
			mapView!!.setMyLocation(it)
		}

		// Zooms to the route after the lines, markers and own location are set, so the zoom covers
		// everything drawn.
		mapView!!.zoomToRoute()
	}

	@OnClick(2131362985)
	fun onHideNavigationClick() {
		val interactor = interactor

		// Resets the stored quanetro mode to 0 so this screen is not reopened; the list then
		// shows the order by its type.
		interactor.settingsDriver.preferences.edit().putInt("quanetro_mode", 0).apply()

		(interactor.getRouter() as QuanetroHiveRouter).exitToParent()

		// The order screen is reopened only when an OrdersRouter is found. Tariff types 2 and 3
		// reopen this hive screen, 4 opens the plain quanetro screen, and other types open
		// nothing.
		val ordersRouter = Navigation.findRouter("OrdersRouter")
		if (ordersRouter is OrdersRouter) {
			val id = interactor.orderId
			val order = interactor.orderManager.store.findAnyOrderById(id)
			if (order != null) {
				when (order.tariffType) {
					2, 3 -> ordersRouter.openQuanetroHive(id)
					4 -> ordersRouter.openQuanetro(id)
				}
			}
		}
	}

	/**
	 * A first call hides an open menu and a second call exits, so the menu closes before the
	 * screen does.
	 */
	fun closeMenuOrExit() {
		if (vMenu.visibility == View.VISIBLE) {
			vMenu.visibility = View.GONE
		} else {
			(interactor.getRouter() as QuanetroHiveRouter).exitToParent()
		}
	}

	// updates address values depending on order state
	fun updateAddress() {
		val orderData = driverState.store.findAnyOrderById(orderId()) ?: return

		// The disallow-contractor row is shown only for orders whose rounded flag is set.
		disallowContractor.visibility = if(orderData.rounded) View.VISIBLE else View.GONE
		val states = orderData.states
		// For any tariff type other than 4 only the first state is shown, with its info text
		// preferred over its plain text. The list must then have at least one state, or the index
		// throws.
		if (orderData.tariffType != 4) {
			vAddressType.setText(R.string.work_map_adr_start)
			val start = states[0]
			vAddress.text = start.info ?: start.text

		} else {
			vAddressType.setText(R.string.work_map_arr_adr)

			// For tariff type 4 with a single state there is no destination to show, so a fixed
			// message replaces the address.
			if (states.size == 1) {
				vAddress.setText(R.string.address_not_cauldron)
				return
			}

			// Every state after the first becomes its own line. For example, states [A, B, C] show
			// "B\nC", each using info when present.
			val addrs = ArrayList<String>()
			var i = 1
			val len = states.size
			while (i < len) {
				val address = states[i]
				addrs.add(address.info ?: address.text)
				i++
			}
			vAddress.text = TextUtils.join("\n", addrs)
		}
	}

	// The names QuanetroViewUpdater uses for the status title, the status value, the ride stats row
	// and their setters.
	val statusText: TextView get() = mWorkHeaderUp
	val timeValue: TextView get() = mWorkHeader
	val rideInfoView: View get() = binding.rideStatsContainer

	/**
	 * Both aliases only forward; showTime ends in showElapsed and showFare ends in updateIdle.
	 */
	fun showTime(seconds: Long) = showElapsed(seconds)

	fun showFare(fare: QuanetroFare) = updateIdle(fare)

	fun showElapsed(elapsedSeconds: Long) {
		var elapsedSeconds = elapsedSeconds
		// Negative input is clamped, so it shows "00:00".
		if (elapsedSeconds < 0) {
			elapsedSeconds = 0
		}
		val hours = elapsedSeconds / 3600
		val minutes = elapsedSeconds / 60 % 60
		val seconds = elapsedSeconds % 60

		val str: String
		// The hours field appears only when hours are non-zero. For example, 3725 s gives 1 h 2
		// min 5 s, shown as "01:02:05", and 125 s shows "02:05".
		if (hours != 0L) {
			str = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
		} else {
			str = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
		}
		mWorkHeader.text = str
	}

	fun updateIdle(fare: QuanetroFare) {
		// Fare mode 3 gets the orange background and, when time is shown, the play icon with white
		// text. Any other mode gets white with the idle icon and black text.
		if (fare.mode == 3) {
			vIdleButton.setBackgroundResource(R.drawable.round_button_orange)
		} else {
			vIdleButton.setBackgroundResource(R.drawable.round_button_white)
		}
		val freeIdleMillis = fare.getWaitingTime()
		// The idle time shows only while getWaitingTime is positive. A paid idle shows idleMillis
		// instead of the waiting time, and both are turned into seconds before formatting.
		if (freeIdleMillis > 0) {
			vIdleTime.visibility = View.VISIBLE
			if (fare.mode == 3) {
				vIdleIcon.setImageResource(R.drawable.icon_play)
				vIdleTime.setTextColor(0xFFFFFFFF.toInt())
			} else {
				vIdleIcon.setImageResource(R.drawable.icon_idle_b)
				vIdleTime.setTextColor(0xFF000000.toInt())
			}

			if (fare.idlePaid) {
				vIdleTime.text = DateUtils.formatMinutesAsClock((fare.idleMillis / 1000).toInt())
			} else {
				vIdleTime.text = DateUtils.formatMinutesAsClock((freeIdleMillis / 1000).toInt())
			}
		} else {
			vIdleTime.visibility = View.GONE
			vIdleIcon.setImageResource(R.drawable.icon_idle_b)
		}
	}

	/**
	 * Set by requestRoute and read by onBusResultWSAddressGetRoute. True only when the driver's
	 * last location was added as the first route point.
	 */
	private var routeStartsAtDriver = false

	/**
	 * Builds the point list for the route request. For example, an order of tariff type 2 with a
	 * known location and two addresses sends three points and sets the flag. An order of type 4
	 * sends only the two addresses.
	 */
	fun requestRoute() {

		val d = driverState.store.findAnyOrderById(orderId()) ?: return

		val points = ArrayList<GpsPosition>()
		routeStartsAtDriver = false
		if (d.tariffType != 4) {
			val location = locationProvider.getLastLocation()
			if (location != null) {
				points.add(GpsPosition(location.latitude, location.longitude))
				routeStartsAtDriver = true
			}
		}

		for (addressItem in d.states) {
			val pos: LatLng? = addressItem.getLatLng()
			// States without coordinates are skipped, so the route can have fewer points than the
			// order has states.
			if (pos != null)
				points.add(GpsPosition(pos.latitude, pos.longitude))
		}

		WSAddressGetRoute.request(points)
	}

	fun updateStatusIndicators() {
		val d = driverState.store.findAnyOrderById(orderId()) ?: return

		// For tariff type 4 the method returns early, so the indicators keep whatever they last
		// showed.
		if (d.tariffType == 4) {
			return
		}

		mStatIndicators.visibility = View.VISIBLE
		setSmsStatus(R.drawable.sms_disabled_vector)

		// The SMS icon follows this status: 1 or 2 shows sent, 3 shows delivered, and anything
		// else shows not sent. The disabled icon set just before is always replaced.
		val tarificationApplyStatus = d.tariffCheckId.toString().toInt()
		if (tarificationApplyStatus == 1
				|| tarificationApplyStatus == 2) {
			setSmsStatus(R.drawable.sms_sent_vector)
		} else if (tarificationApplyStatus == 3) {
			setSmsStatus(R.drawable.sms_delivered_vector)
		} else {
			setSmsStatus(R.drawable.sms_not_sent_vector)
		}

		val phoneStatus = d.tariffVersion
		// The call icon follows tariffVersion: -1 shows never called, 0 shows success, and any
		// other value shows failed.
		if (phoneStatus == -1) {
			mStatCall.setImageResource(R.drawable.call_never_vector)
		} else if (phoneStatus == 0) {
			mStatCall.setImageResource(R.drawable.call_success_vector)
		} else {
			mStatCall.setImageResource(R.drawable.call_failed_vector)
		}
	}
}
