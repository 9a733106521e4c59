/*
 * Runs the screen for an order in progress: it builds the toolbar, buttons, sliding map panel and
 * embedded map in onCreate, fills the order card from the presenter's order, and shows a countdown
 * or overdue timer. onCreate wires the click listeners, binds the order and then collects the gps,
 * route event, active and loading flows. attach asks for a route through the current point and the
 * order's addresses, then collects the route, location state and location point flows, each tied
 * to the view staying attached. onClick dispatches by view id, and the actionEnabled flag links
 * the action button, the cancel button and the tap handling.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderwork

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import app.driver.orders.AddressItem
import app.driver.orders.FareCalculator
import app.late.OrderLateArrivalPresenter
import app.late.ViewProvider
import app.map.ButtonUi as ComponentBuilder
import app.map.MapReadyListener
import app.orderwork.LocationResolutionHandler
import app.orderwork.OrderWorkClickListener
import app.orderwork.OrderWorkPanelListener
import app.orderwork.OrderWorkPresenter
import app.orderwork.PanelTouchListener
import orderwork.activeStateCollector
import orderwork.gpsStateCollector
import orderwork.loadingStateCollector
import orderwork.locationPointCollector
import orderwork.locationStateCollector
import orderwork.routeEventsCollector
import orderwork.routeStateCollector
import app.common.RibInteractor
import app.ui.binding.OrderWorkBinding
import app.ui.util.DateUtils
import app.ui.util.LayoutDirectionUtils
import app.ui.util.UiUtils
import app.dialogs.DialogFactory
import app.dialog.DialogComponent as DefaultDialogInteractor
import app.dialog.DialogBuilder
import app.options.RequestConfig as DialogModel
import lifecycle.FlowCollector
import ride.model.SignalStatus

import com.sothree.slidinguppanel.SlidingUpPanelLayout

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.HOrderInfoAddress2
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressGetRoute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderArrived
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderUnderway
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import ru.aldera.hivetaxidriverapp.ribs.orderlatearrival.OrderLateArrivalRouter

/**
 * The view passes the binding, interactor and context straight to BaseFrameLayout. The lint
 * suppression covers the missing standard (Context, AttributeSet) constructor, so this view can
 * only be built in code with these three arguments.
 */
@SuppressLint("ViewConstructor")
class OrderWorkView(
    binding: ViewBinding,
    interactor: RibInteractor,
    context: Context
) : BaseFrameLayout<OrderWorkBinding, OrderWorkPresenter>(binding, interactor, context), View.OnClickListener, MapReadyListener  {

    /**
     * Assigned only in onCreate from the map builder. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapView : CommonMapView
    /**
     * Null until the first onCreate looks it up, so the null check there runs the panel setup once
     * per instance. getSavedState and restoreState use safe calls and do nothing while it is still
     * null.
     */
    var slidingPanel: SlidingUpPanelLayout? = null
    var showPanel: View? = null
    var hidePanel: View? = null
    /**
     * Gates the action button. onClick clears it on the first tap, so further taps are ignored
     * until something sets it true again. It also picks the action button background and the
     * cancel button's enabled state.
     */
    var actionEnabled = false
    /**
     * Starts at INITIAL_STATE and becomes ACTION_PENDING when the action button is tapped while
     * enabled.
     */
    var actionState = INITIAL_STATE

    /**
     * The order card is bound before the map is built, and the flows are collected only after
     * mapView is assigned. Any collector that reads mapView therefore finds it initialized.
     */
    override fun onCreate() {
        super.onCreate()

        val viewBinding=binding as OrderWorkBinding

        viewBinding.toolbar.setTitleRes(R.string.title_order)
        // The router is cast to OrderWorkRouter on every back tap. A router of another type throws
        // ClassCastException.
        viewBinding.toolbar.backClickListener = { (viewModel.router as OrderWorkRouter).navigateBack() }

        // Uses the same listener class as the options button and differs only by its integer
        // argument: 0 here, 1 there.
        viewBinding.infoButton.setOnClickListener(OrderWorkClickListener(this, 0))

        val presenter=viewModel

        viewBinding.optionsButton.apply {
            // The options button starts hidden even though it gets a listener.
            visibility = View.GONE
            setOnClickListener(OrderWorkClickListener(this@OrderWorkView, 1))
        }

        //кастомный джаст для шрифта времени
        UiUtils.applyFontScale(viewBinding.tvTime, viewBinding.tvTimeSeconds)

        // All four buttons route to this view's onClick, which picks the branch by view id.
        viewBinding.btnFragmentOrderWorkNavigator.setOnClickListener(this)
        viewBinding.orderSetTimeDelay.setOnClickListener(this)
        viewBinding.orderWorkCancelButton.setOnClickListener(this)
        viewBinding.orderWorkActionButton.setOnClickListener(this)

        // presenter.order may be null, and bindOrder then returns at once, leaving the card with
        // its layout defaults.
        bindOrder(presenter.order)

        if (slidingPanel == null) {
            showPanel = findViewById(R.id.show_panel)
            hidePanel = findViewById(R.id.hide_panel)
            slidingPanel = findViewById(R.id.sl_panel)
            slidingPanel!!.setTouchEnabled(false) // отключаем перетаскивание по карте
            // A transparent fade colour and zero shadow keep the map under the panel undimmed.
            slidingPanel!!.setCoveredFadeColor(ContextCompat.getColor(context, R.color.transparent))
            slidingPanel!!.setShadowHeight(0)

            // The collapsed panel height is 66sdp in the extended layout and 59sdp otherwise.
            val collapsedHeight=if(LayoutDirectionUtils.isExtendedLayout(this)) resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._66sdp) else resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._59sdp)
            slidingPanel!!.panelHeight=collapsedHeight

            // The show and hide areas share PanelTouchListener and differ only by 0 and 1. Only
            // the show area is made visible here.
            slidingPanel!!.addPanelSlideListener(OrderWorkPanelListener(this))
            showPanel!!.setOnTouchListener(PanelTouchListener(this, 0))
            hidePanel!!.setOnTouchListener(PanelTouchListener(this, 1))
            showPanel!!.visibility=View.VISIBLE
        }

        // удлиняем контейнер карты на высоту экрана плюс 90sdp
        if(LayoutDirectionUtils.isExtendedLayout(this)){
            val l1 = viewBinding.mapLayout.layoutParams
            // The height comes from the whole display's metrics via Resources.getSystem(), not
            // from this window. For example, if _90sdp resolves to 180 px on a 1920 px display,
            // the map container becomes 2100 px tall.
            l1.height = Resources.getSystem().displayMetrics.heightPixels+resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._90sdp)
            viewBinding.mapLayout.layoutParams = l1
        }

        //карта инициализируетмя и креатеится через билдер
        val repo = presenter.orderTemplates
        // "OSM" gets the OSM tiles URL. For "Yandex" the inner check fails, so it gets the 2Gis
        // tiles URL and is also marked confirmed. Any other map name gets neither call.
        val mapName = repo.selectedMapName
        val builder = ComponentBuilder(mapName)
        if (mapName == "OSM") {
            builder.setComment(if (repo.selectedMapName == "OSM") presenter.centralLogin.getOsmTilesUrl() else presenter.centralLogin.get2GisTilesUrl())
        } else if(mapName=="Yandex") {
            builder.setComment(if (repo.selectedMapName == "OSM") presenter.centralLogin.getOsmTilesUrl() else presenter.centralLogin.get2GisTilesUrl())
            builder.setConfirmed()
        }
        // The map starts from the last known point and falls back to the previous one. If both are
        // null, no timestamp is set.
        val lastClientPoint = presenter.routeCalculator.getLastPoint() ?: presenter.routeCalculator.getPreviousPoint()
        lastClientPoint?.let {
            builder.updateTimestamp(it)
        }
        // copy keeps every other setting and only turns on navigation mode. The cast throws if the
        // builder holds another config type.
        builder.config = (builder.config as app.map.MapViewConfig).copy(isNavigationMode = true)
        // This view implements MapReadyListener and is handed to the builder as its dependencies.
        builder.dependencies = this@OrderWorkView
        builder.reset()
        mapView = builder.createMapView(context)

        // The !! throws if the layout lacks fow_cont_maps. The map fills its container.
        findViewById<FrameLayout>(R.id.fow_cont_maps)!!.addView(mapView,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))


        // The note and timer are filled once here. Later refreshes depend on outside calls to
        // these public methods.
        updateNote()
        updateTimer()

        // collectWhileAttached ties each collector's lifetime to this view's attachment.
        FlowCollector.collectWhileAttached(this, presenter.gpsState, gpsStateCollector(this))
        FlowCollector.collectWhileAttached(this, presenter.routeEvents, routeEventsCollector(this))
        FlowCollector.collectWhileAttached(this, presenter.activeState, activeStateCollector(this))
        FlowCollector.collectWhileAttached(this, presenter.loadingState, loadingStateCollector(this))
    }

    /**
     * Runs on every attach, so each re-attach sends a fresh route request and starts these three
     * collectors again.
     */
    override fun attach() {
        val presenter=viewModel

        // запрос маршрута от текущего положения через адреса заказа
        presenter.orderId.let { orderId ->
            val order = presenter.orderStore.store.findAnyOrderById(orderId)
            order?.let {
                val l1 = mutableListOf<GpsPosition>()
                // A known current location goes first in the list and sets presenter.ready.
                // Without it, the route starts at the first order address and ready is left
                // unchanged here.
                presenter.routeCalculator.getLastPoint()?.let { location ->

                    presenter.ready = true

                    l1.add(GpsPosition(location.latitude, location.longitude))

                }

                // Addresses without coordinates are skipped. For example, a known location plus
                // three addresses with the middle one unresolved gives [location, first, third].
                order.states.forEach { addressItem ->
                    val latLng = addressItem.getLatLng()
                    if (latLng == null) return@forEach
                    l1.add(GpsPosition(latLng.latitude, latLng.longitude))
                }
                // The request is sent even when the list ends up empty or holds a single point.
                WSAddressGetRoute.request(l1)
            }
        }
        FlowCollector.collectWhileAttached(this, presenter.routeState, routeStateCollector(this))
        FlowCollector.collectWhileAttached(this, presenter.locationState, locationStateCollector(this))
        FlowCollector.collectWhileAttached(this, presenter.locationPoint, locationPointCollector(presenter, this))
    }

    /**
     * Negative input is clamped to zero, and hours are not wrapped. For example, 3725 gives hrs 1,
     * min 2, sec 5, shown as "01:02" and "05". 90000 gives "25:00" and "00".
     */
    fun showTime(seconds: Long) {
        val l = if(seconds<0) 0L else seconds

        val hrs = l/ 3600
        val min = l/ 60 % 60
        val sec = l % 60

        val timeStart = String.format("%02d:%02d",hrs,min)
        (binding as OrderWorkBinding).tvTime.text = timeStart
        val timeEnd = String.format("%02d",sec)
        (binding as OrderWorkBinding).tvTimeSeconds.text = timeEnd

    }

    /**
     * Returns without touching the view when there is no order. When started is false, the whole
     * note block is hidden.
     */
    fun updateNote() {
        val presenter=viewModel
        val order = presenter.order ?: return

        val viewBinding = binding as OrderWorkBinding
        if (order.started) {
            val comment = order.comment
            val orderId = order.orderId

            // orderId (the full date) takes priority over comment (the hour); if both are null the note is cleared but the
            // block is still shown while started (a preorder) is true.
            if (orderId != null) {
                viewBinding.tvNote.text = orderId
            } else if (comment != null) {
                viewBinding.tvNote.text = comment
            } else {
                viewBinding.tvNote.text = ""
            }
            viewBinding.noteLayout.visibility = VISIBLE
        } else {
            viewBinding.noteLayout.visibility = GONE
        }
    }


    /**
     * Only the panel's expansion is saved. With no panel, null is not EXPANDED, so false is
     * stored.
     */
    override fun getSavedState(): Bundle {
        val state = Bundle()
        state.putBoolean("isMapOpen", slidingPanel?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED)
        return state
    }

    /**
     * A missing key reads as false, which collapses the panel. With no panel, nothing changes.
     */
    override fun restoreState(savedState: Bundle?) {
        super.restoreState(savedState)
        savedState?.let {
            val isMapOpen = it.getBoolean("isMapOpen")
            slidingPanel?.panelState =
                if (isMapOpen) SlidingUpPanelLayout.PanelState.EXPANDED
                else SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    /**
     * Can be called repeatedly because the address container is emptied before rows are added.
     * Returns at once for a null order.
     */
    fun bindOrder(order: FareCalculator?) {
        order ?: return

        // Both buttons are refreshed from the current actionEnabled value before the card contents
        // are set.
        updateActionButton()
        updateCancelButton()

        // состояние 2 — едем к клиенту, 3 — ожидание
        val viewBinding = binding as OrderWorkBinding
        val tariffType=order.tariffType
        // The label is "arrived" only for tariffType 2. Every other type, 3 included, gets "go".
        viewBinding.orderWorkActionButton.setText(if (tariffType == 2) R.string.view_order_work_button_arrived else R.string.view_order_work_button_go)

        val addresses = order.states
        //поле со списком адресов
        val container = viewBinding.addressesContainer
        container.removeAllViews()

        val len = addresses.size
        //добавляем адреса
        for (i in 0 until len) {
            val addressItem = addresses[i]
            // Overwrites sortIndex on the order's own AddressItem objects with the tariff type.
            addressItem.sortIndex = order.tariffType
            if (i == 0) {
                // The first address shows the order's comment as its display name when that text
                // is non-empty.
                if (order.orderComment != null && order.orderComment!!.isNotEmpty()) {
                    addressItem.displayName = order.orderComment
                }
            }
            // The last argument is true only for the first row.
            val addressView = HOrderInfoAddress2(container, addressItem, order.stops, i==0).rootView
            container.addView(addressView)
        }

        //если у заказа нет адреса назначения, чтобы дефолтная псевдо конечная точка стоп
        if (addresses.size == 1) {
            // A null item is passed for the placeholder row, so it is built without any address
            // data.
            val addressView = HOrderInfoAddress2(container, null, order.stops, false).rootView
            container.addView(addressView)
        }

        //в заголовке тип заказа
        val reason = order.tariffType
        val actionBar = viewBinding.toolbar
        // Only types 2 and 3 change the title. Other types keep the title from onCreate or from an
        // earlier bind.
        if (reason == 2) {
            actionBar.setTitleRes(R.string.order_work_header_go)
        }
        if (order.tariffType == 3) {
            actionBar.setTitleRes(R.string.order_work_header_wait)
        }
        // модификаторы
        val modifiers = order.getModifierText()
        val ivAdvanced = viewBinding.ivModifiers
        val tvAdvanced = viewBinding.tvModifiers
        val presenter=viewModel
        // Shown when the modifier text is non-null. For type 2, presenter.canUpdate must also be
        // true; other types need only the text.
        if (modifiers != null && (presenter.canUpdate|| order.tariffType != 2)) {
            ivAdvanced.visibility = View.VISIBLE
            tvAdvanced.visibility = View.VISIBLE
            tvAdvanced.text = modifiers
        } else {
            ivAdvanced.visibility = View.GONE
            tvAdvanced.visibility = View.GONE
        }

        // тип оплаты
        val paymentType = "cash" == order.paymentType
        if (paymentType) {
            viewBinding.ivPaymentType.visibility = View.GONE
        } else {
            val iconPaymentType = order.paymentType
            if (iconPaymentType != null) {
                val iv = viewBinding.ivPaymentType
                val icon: Int
                val color: Int
                if ("credit_card" == iconPaymentType) {
                    icon = R.drawable.v3_ic_cr_card_while
                    color = R.attr.color_order_cashless
                } else {
                    icon = R.drawable.ic_cash_less_while
                    color = R.attr.color_order_contractor
                }
                iv.visibility = VISIBLE
                iv.setImageResource(icon)
                // The colour is a theme attribute resolved against the icon's context, not a
                // colour resource.
                iv.setColorFilter(UiUtils.resolveThemeAttr(iv.context, color))
            } else {
                viewBinding.ivPaymentType.visibility = View.GONE
            }
        }

        val total = order.getTotalFormatted()
        // The bonus line needs a cash order and a non-null total. For type 2 it also needs
        // presenter.canSwitch.
        val bonuses = "cash" == order.paymentType

        val ivBonus = viewBinding.ivBonus
        val tvBonus = viewBinding.tvBonus
        if (bonuses && total != null && (presenter.canSwitch || order.tariffType != 2)) {
            tvBonus.visibility = VISIBLE
            ivBonus.visibility = VISIBLE
            tvBonus.text= (resources.getString(R.string.dialog_auto_offer_by_bonuses, total))
        } else {
            tvBonus.visibility = View.GONE
            ivBonus.visibility = View.GONE
        }

        //если есть фикное предварительная цена
        val fixedPrice = order.fixedCost
        val tvFixedPrice = viewBinding.tvFixedPrice
        if (fixedPrice == null) {
            // INVISIBLE rather than GONE keeps the price's space in the layout when there is no
            // fixed cost.
            tvFixedPrice.visibility = INVISIBLE
        } else {
            tvFixedPrice.visibility = VISIBLE
            tvFixedPrice.text = order.getFormattedCost()
        }

        // надпись паузы / задержки
        val paused = if (order.paused) VISIBLE else GONE
        viewBinding.pauseLabel.visibility = paused

        // статусы SMS и звонка
        if (order.tariffType == 3 || order.tariffType == 2) {
            viewBinding.ivSmsState.visibility = VISIBLE

            val ivSmsState = viewBinding.ivSmsState
            ivSmsState.setImageResource(R.drawable.sms_disabled_vector)

            // Check ids 1 and 2 map to sent, 3 to delivered, and any other value to not sent.
            val checkId = order.tariffCheckId.toString().toInt()
            if (checkId == 1 || checkId == 2) {
                ivSmsState.setImageResource(R.drawable.sms_sent_vector) // Отправлено/В процессе
            }else if (checkId == 3) {
                ivSmsState.setImageResource(R.drawable.sms_delivered_vector) // Доставлено
            } else{
                ivSmsState.setImageResource(R.drawable.sms_not_sent_vector) // Не отправлено
            }
            val ivCallState = viewBinding.ivCallState
            ivCallState.visibility=VISIBLE

            // -1 maps to never, 0 to success, and every other value to failed.
            when( order.tariffVersion ) {
                -1 -> ivCallState.setImageResource(R.drawable.call_never_vector) // Не было
                0 -> ivCallState.setImageResource(R.drawable.call_success_vector)// Удачно
                else -> ivCallState.setImageResource(R.drawable.call_failed_vector)// Ошибка
            }
        } else {
            viewBinding.ivSmsState.visibility = View.GONE
            viewBinding.ivCallState.visibility = View.GONE
        }
    }

    /**
     * Elapsed time is measured against DateUtils.startTimeMillis, not the clock. The display only
     * moves if that value changes between calls. Types other than 2 and 3 leave the timer
     * untouched.
     */
    fun updateTimer() {
        val presenter=viewModel
        val order = presenter.order ?: return

        val viewBinding = binding as OrderWorkBinding

        val timeZone = DateUtils.timeZone
        val current = DateUtils.startTimeMillis
        val tariff = order.tariffType

        if (tariff == 2) {
            val startTime = order.startTime
            if (startTime != null) {
                // The delay button appears once startTime has been reached. For example, a
                // startTime 30 s before the reference gives -30, so the button is visible. A null
                // startTime leaves its visibility as it was.
                val seconds = (startTime.millis - current) / 1000
                viewBinding.orderSetTimeDelay.visibility = if (seconds <= 0) VISIBLE else GONE
            }

            // Positive remaining seconds show green "time to go", and zero or less show red
            // "delay" with the overdue amount. For example, a deadline 90 s ahead shows "00:01"
            // "30" in green, and 45 s behind shows "00:00" "45" in red. Division truncates toward
            // zero, so anything under one second either way lands in the red branch as "00:00"
            // "00".
            val goToClientTime = order.pauseStart.millis
            val goToClientSeconds = (goToClientTime - current) / 1000

            if (goToClientSeconds > 0) {
                showTime(goToClientSeconds)
                viewBinding.tvTimeLabel.setText(R.string.order_work_time_to_go)
                val color = ContextCompat.getColor(context, R.color.text_good)
                viewBinding.tvTimeLabel.setTextColor(color)
                viewBinding.tvTime.setTextColor(color)
                viewBinding.tvTimeSeconds.setTextColor(color)
            } else {
                showTime(-1 * goToClientSeconds)
                viewBinding.tvTimeLabel.setText(R.string.order_work_time_delay)
                val color = ContextCompat.getColor(context, R.color.text_danger)
                viewBinding.tvTimeLabel.setTextColor(color)
                viewBinding.tvTime.setTextColor(color)
                viewBinding.tvTimeSeconds.setTextColor(color)
            }

            // presenter.details is shown with a km suffix, or "not available" when it is blank.
            // The same text goes to both distance views.
            val distanceKmFormatted = presenter.details
            val text = if (distanceKmFormatted.isNotBlank()) {
                val distance = "${presenter.details} ${resources.getString(R.string.km)}"
                distance
            } else {
                val distance = "${resources.getString(R.string.not_available)} ${resources.getString(R.string.km)}"
                distance
            }
            viewBinding.distanceBlock.tvDistance.text = text
            viewBinding.tvDistance.setText(text)
        } else if (tariff == 3) {
            viewBinding.orderSetTimeDelay.visibility = View.GONE

            val goToClientTime = order.pauseStart.millis
            val goToClientSeconds = (goToClientTime - current) / 1000

            if (goToClientSeconds > 0) {
                showTime(goToClientSeconds)
                viewBinding.tvTimeLabel.setText(R.string.order_work_free_idle)
                val color = ContextCompat.getColor(context, R.color.text_good)
                viewBinding.tvTimeLabel.setTextColor(color)
                viewBinding.tvTime.setTextColor(color)
                viewBinding.tvTimeSeconds.setTextColor(color)
            } else {
                showTime(-goToClientSeconds)
                viewBinding.tvTimeLabel.setText(R.string.order_work_paid_idle)
                val color = ContextCompat.getColor(context, R.color.text_danger)
                viewBinding.tvTimeLabel.setTextColor(color)
                viewBinding.tvTime.setTextColor(color)
                viewBinding.tvTimeSeconds.setTextColor(color)
            }
        }
    }


    /**
     * A null view is ignored.
     */
    override fun onClick(v: View?) {

        v?.let {
            val presenter=viewModel
            val networkError = SignalStatus.NETWORK_ERROR

            when (it.id) {
                // Builds the late-arrival stage for this order and links its presenter to the new
                // router. The presenter is registered on its bus before the router is pushed. Each
                // cast throws if the router, builder or interactor is of another type.
                R.id.order_set_time_delay -> {
                    val router=presenter.router as OrderWorkRouter
                    val componentBuilder = router.componentBuilder as ViewProvider
                    val component = componentBuilder.getContentView().withValue(presenter.orderId).createStage()
                    val lateArrivalRouter = OrderLateArrivalRouter(component)

                    val presenter2 = component.interactor() as OrderLateArrivalPresenter
                    presenter2.router = lateArrivalRouter
                    presenter2.bus.register(presenter2)

                    Navigation.push(lateArrivalRouter, false)
                }
                R.id.btn_fragment_order_work_navigator -> {

                    // The target is the first address for type 2 or when there is only one
                    // address, and the second address otherwise.
                    val order = presenter.order
                    if (order == null) {
                        return
                    }
                    val tariffType=order.tariffType
                    var addressItem: AddressItem? = null
                    val addresses = order.states

                    if (tariffType == 2 || addresses.size == 1) {
                        addressItem = addresses[0]
                    } else {
                        addressItem = addresses[1]
                    }

                    if (addressItem == null) return

                    val router = presenter.router as OrderWorkRouter

                    // The context is taken from the router's current view. If there is no such
                    // view, navigation is not started.
                    val activityContext = (router.currentView as OrderWorkView?)?.context
                    if (activityContext == null) return
                    app.util.startNavigation(activityContext, addressItem)
                }
                R.id.order_work_action_button -> {
                    // The button is disabled, marked pending and greyed before any check runs.
                    // Every early return below leaves it in that state.
                    if (actionEnabled) {
                        actionEnabled = false
                        actionState = ACTION_PENDING
                        updateActionButton()

                        val orderId = presenter.orderId
                        // The order is looked up again in the store rather than read from
                        // presenter.order. If it is missing, the screen navigates back.
                        val order = presenter.orderStore.store.findAnyOrderById(orderId)
                        if (order == null) {
                            (presenter.router as OrderWorkRouter).navigateBack()

                            return
                        }

                        // With location off, the system location-settings check is started through
                        // the activity and no request is sent.
                        if (!presenter.routeCalculator.isLocationEnabled2()) {
                            val router=presenter.router as OrderWorkRouter
                            val activityContext = Navigation.activity
                            if (activityContext != null) {
                                UiUtils.checkLocationSettings(activityContext, LocationResolutionHandler(activityContext))
                            }
                            return
                        }

                        // A NETWORK_ERROR gps state shows a toast and sends nothing.
                        if (presenter.gpsState.value == networkError) {
                            val router=presenter.router as OrderWorkRouter
                            DialogFactory.showToast(Navigation, R.string.message_network_not_available, Toast.LENGTH_LONG)
                            return
                        }


                        // Type 2 sends arrived only if canSetWaiting() passes, and otherwise shows
                        // the "so far" toast. Type 3 sends underway. Any other type sends nothing.
                        when (order.tariffType) {
                            2 -> {
                                if (order.canSetWaiting()) {
                                    WSOrderArrived.request(orderId)
                                } else {
                                    val router=presenter.router as OrderWorkRouter
                                    DialogFactory.showToast(Navigation, R.string.you_are_so_far, Toast.LENGTH_LONG)
                                    return
                                }
                            }
                            3 -> {
                                WSOrderUnderway.request(orderId)
                                // The sounds are loaded right after the underway request; the
                                // arrival path does not do this.
                                presenter.driverStatus.loadAll()
                            }
                            else -> return
                        }
                    }

                }
                R.id.order_work_cancel_button -> {
                    // Runs the same missing-order and network checks as the action button, but
                    // skips the location check and does not touch actionEnabled.
                    if (!presenter.isDeclineAvailable()) {
                        return
                    }
                    val currentOrder = presenter.orderStore.store.findAnyOrderById(presenter.orderId)
                    if (currentOrder == null) {
                        (presenter.router as OrderWorkRouter).navigateBack()
                        return
                    }
                    if (presenter.gpsState.value == networkError) {
                        val router=presenter.router as OrderWorkRouter
                        DialogFactory.showToast(Navigation, R.string.message_network_not_available, Toast.LENGTH_LONG)
                        return
                    }

                    val router=presenter.router as OrderWorkRouter
                    // The dialog's confirm lambda invokes this task, so the cancel is only
                    // confirmed through the dialog.
                    val onConfirm = transactions.payments.ActivityTask(presenter, 9)

                    // диалог подтверждения отмены, если он ещё не показан
                    if (!Navigation.isShown("dialog_cancel_order")) {
                        val dialogModel = DialogModel(
                            Navigation.getContext().getString(R.string.dialog_order_cancel_title),
                            Navigation.getContext().getString(R.string.order_do_reject),
                            Navigation.getContext().getString(R.string.yes),
                            Navigation.getContext().getString(R.string.no),
                            { onConfirm() }
                        )
                        val component = DialogFactory.buildDialog(router.componentBuilder as DialogBuilder, "builder", dialogModel)
                        val dialogRouter = DefaultDialogRouter(component)
                        // The tag matches the one isShown checks, so a second tap while the dialog
                        // is up pushes nothing.
                        dialogRouter.tag = "dialog_cancel_order"
                        val dialogInteractor = component.interactor() as DefaultDialogInteractor
                        dialogInteractor.router = dialogRouter
                        Navigation.push(dialogRouter, false)
                    }
                }
            }
        }
    }


    /**
     * A false actionEnabled gives the disabled oval. When enabled, type 2 gets blue, and any other
     * type or a null order gets violet.
     */
    fun updateActionButton() {

        val viewBinding = binding as OrderWorkBinding
        if (!actionEnabled) {
            viewBinding.orderWorkActionButton.setBackgroundResource(R.drawable.v3_bg_oval_disabled)
        } else {
            val presenter=viewModel
            val order = presenter.order
            viewBinding.orderWorkActionButton.setBackgroundResource(
                if (order != null && order.tariffType == 2) R.drawable.v3_bg_oval_blue else R.drawable.v3_bg_oval_fiolet
            )
        }
    }

    /**
     * The button is visible only when decline is available, and its enabled state mirrors
     * actionEnabled. onClick does not call this, so the cancel button only picks up a cleared
     * actionEnabled on the next bindOrder.
     */
    fun updateCancelButton() {

        val viewBinding = binding as OrderWorkBinding

        val presenter=viewModel

        if (presenter.isDeclineAvailable()) {
            viewBinding.orderWorkCancelButton.isEnabled = actionEnabled
            viewBinding.orderWorkCancelButton.visibility = VISIBLE
        } else {
            viewBinding.orderWorkCancelButton.visibility = GONE
        }
    }

    /**
     * Values assigned to actionState.
     */
    companion object{
        private const val INITIAL_STATE = 0
        private const val ACTION_PENDING = 2
    }
}
