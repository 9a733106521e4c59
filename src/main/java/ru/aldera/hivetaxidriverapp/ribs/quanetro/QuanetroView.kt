/*
 * Shows the meter screen for the driver's current order and turns its button taps into navigation
 * to other screens. onCreate binds the widgets and starts collecting five viewModel flows; each
 * collector receives this view and updates its widgets. The show* methods are the
 * QuanetroViewContract calls. Each one casts the router's component to a builder, builds a child
 * screen, gives that screen's presenter its router and pushes it through Navigation. The current
 * order always comes from viewModel.orderId and is looked up in either driverState or
 * presenter.dataSource; the fields keep idle-click timing and the last route dialog.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.TextViewCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.camera.ViewClickListener
import app.ui.ActionClickListener
import app.ui.util.UiUtils
import quanetro.cache.QuanetroCache
import app.callbacks.BuilderProvider as OrderFinishBuilderProvider
import app.callbacks.OrderFinishPresenter
import app.driver.orders.AddressItem
import app.driver.orders.DriverState
import app.location.LastLocationProvider
import app.view.bindings.BuilderProvider as ValidateAddressBuilder
import addressvalidation.ValidateAddressInteractor
import app.view.bindings.ValidateAddressListener
import app.map.ButtonUi as OrderActionHandler
import app.dialogs.DialogFactory
import app.dialog.DialogComponent as DefaultDialogPresenter
import app.dialog.DialogBuilder
import m2.collectIn
import m2.formatDuration
import binding.ViewTaximeterBinding as LinearFrameBinding
import app.options.RequestConfig
import app.navigation.DialogItemClickListener
import app.orderwork.OrderWorkComponentBuilder
import app.orderwork.OrderWorkPresenter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersDischarging
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter
import ru.aldera.hivetaxidriverapp.ribs.taximetermenu.QuanetroMenuRouter
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressRouter
import app.quanetro.ChatBadgeUpdater
import app.quanetro.QuanetroBonusCollector
import app.quanetro.QuanetroClickHandler
import app.quanetro.QuanetroInteractor
import app.quanetro.QuanetroRouteCollector
import app.quanetro.QuanetroTariffCollector
import app.quanetro.QuanetroViewUpdater
import app.rentenex.BuilderProvider
import app.rentenex.EntityKey
import z6.QuanetroViewContract

/**
 * ViewConstructor is suppressed because the view is only built in code, with a binding and an
 * interactor. The Android layout inflater never creates it.
 */
@SuppressLint("ViewConstructor")
class QuanetroView(
    binding: LinearFrameBinding, interactor: QuanetroInteractor, context: Context
) : BaseFrameLayout<LinearFrameBinding, QuanetroInteractor>(
    binding, interactor, context
), QuanetroViewContract {
    @BindView(R.id.cont_rel)
    lateinit var contRel: View

    @BindView(R.id.tt_short_name)
    lateinit var shortName: TextView

    @BindView(R.id.adress_start)
    lateinit var adressStart: TextView

    @BindView(R.id.tt_rub)
    lateinit var rub: TextView

    @BindView(R.id.tt_speede_route)
    lateinit var speedRoute: TextView

    @BindView(R.id.tt_km_route)
    lateinit var kmRoute: TextView

    @BindView(R.id.tt_time_route)
    lateinit var timeRoute: TextView

    @BindView(R.id.tt_info_wait)
    lateinit var infoWait: TextView


    @BindView(R.id.tt_idle_time)
    lateinit var ttIdleTime: TextView

    @BindView(R.id.tt_idle_time_value)
    lateinit var ttIdleTimeOnValue: TextView

    @BindView(R.id.tt_bonus_cont)
    lateinit var bonusCont: View

    @BindView(R.id.tt_bonus_value)
    lateinit var bonusValue: TextView

    @BindView(R.id.tt_button_ic_status)
    lateinit var buttonStatusIdle: ImageView

    @BindView(R.id.tt_ic_time_route)
    lateinit var icTimeRoute: View

    @BindView(R.id.toolbar_taximiter)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tt_button_idle)
    lateinit var buttonIdle: LinearLayout

    @BindView(R.id.tt_button_exempt)
    lateinit var buttonExempt: LinearLayout

    @BindView(R.id.iv_fragment_quanetro_gps)
    lateinit var vConnectionState: ConnectionStateView

    /** The GPS/connection indicator under the name QuanetroBonusCollector reads it by. */
    val gpsIndicator: ConnectionStateView get() = vConnectionState

    @BindView(R.id.tt_cont_tipe_cost)
    lateinit var contTipeCost: View

    @BindView(R.id.tt_icon_tipe_cost)
    lateinit var iconTipeCost: ImageView

    @BindView(R.id.tt_text_tipe_cost)
    lateinit var textTipeCost: TextView

    @BindView(R.id.iv_view_quanetro_chat_badge)
    lateinit var chatBadgeImageView: AppCompatImageView

    @BindView(R.id.iv_view_quanetro_chat)
    lateinit var chatImageView: AppCompatImageView

    @BindView(R.id.fl_view_quanetro_chat_icon_layout)
    lateinit var chatButtonFrameLayout: FrameLayout

    /**
     * Holds whatever onNaviClicked last built, which is null when no dialog was shown. onDestroy
     * dismisses it if it is set.
     */
    var dialog: Dialog? = null
    /**
     * Found with a plain findViewById in onCreate instead of a binding, so it stays nullable.
     */
    var geoZoneView: TextView? = null
    /**
     * Both values are read once from the application container when the view is constructed, not
     * on each use.
     */
    val driverState: DriverState = App.instance.container.driverState()
    val locationProvider: LastLocationProvider = App.instance.container.lastLocationProvider()
    /**
     * onIdleButtonClicked starts idle only when this is exactly 0. Any other value, including the
     * starting -1, makes it show the "idle unavailable" dialog, with this value formatted as a
     * duration.
     */
    var idleStartTime = -1L
    /**
     * Time of the last accepted idle start, used for a 3000 ms debounce. Because it starts at 0,
     * the first tap always passes.
     */
    var lastIdleClickTime = 0L
    var pendingOrderId: Long = -1

    /**
     * Opens the order-finish screen only when the order has a tariff and a distance result. A
     * second tariff also requires a time result. For example, if secondTariff is null and
     * distanceRef holds a result, the screen opens even while timeRef is empty. In every other
     * case nothing happens.
     */
    override fun showOrderFinish() {
        val order = driverState.orders.get(getOrderId())
        if (order?.tariff != null) {
            val tariffResult = order.distanceRef.get()
            val additionalTariffResult = order.timeRef.get()
            // an additional tariff must have its own calculated result too
            if (tariffResult != null && (order.secondTariff == null || additionalTariffResult != null)) {
                val presenter = viewModel
                val orderId = getOrderId()
                val router = presenter.requireRouter() as QuanetroRouter
                val componentBuilder = router.component as OrderFinishBuilderProvider
                val component = componentBuilder.orderFinishBuilder().orderId(orderId).arguments(null).buildTimeout()
                val orderFinishRouter = OrderFinishRouter(component)
                // The presenter gets its router and onAttached is called before the push, so the
                // screen is wired up when it appears.
                val orderFinishPresenter = component.getPresenter() as OrderFinishPresenter
                orderFinishPresenter.router = orderFinishRouter
                orderFinishPresenter.onAttached()
                Navigation.push(orderFinishRouter, false)
            }
        }
    }

    /** showOrderFinish under the name QuanetroRouteCollector calls after an address validation. */
    fun openOrderFinish() = showOrderFinish()

    /**
     * This looks the order up in presenter.dataSource, while showOrderFinish uses driverState. The
     * listener passed to the builder is the quanetro screen's own presenter, so the validation
     * result goes back to it. isFinishing is passed through unchanged.
     */
    override fun showValidateAddress(orderId: Long, isFinishing: Boolean) {
        val presenter = viewModel
        val order = presenter.dataSource.orders.get(orderId)
        // Without a tariff the order cannot be validated or finished. The quanetro screen is
        // removed instead: first everything above it is popped, then it is removed itself.
        if (order?.tariff == null) {
            val router = presenter.requireRouter() as QuanetroRouter
            Navigation.popTo(router.tag())
            Navigation.remove(router, true)
            return
        }
        val router = presenter.requireRouter() as QuanetroRouter
        val component = router.component
        val componentBuilder = component as ValidateAddressBuilder
        val onAddressValidateSuccess = component.getPresenter() as ValidateAddressListener
        val validateComponent = componentBuilder.validateAddressBuilder()
            .orderId(orderId)
            .finishing(isFinishing)
            .listener(onAddressValidateSuccess)
            .build()
        val validateAddressRouter = ValidateAddressRouter(validateComponent)
        val validateInteractor = validateComponent.getPresenter() as ValidateAddressInteractor
        validateInteractor.router = validateAddressRouter
        // The interactor is registered on its bus before the push, so it receives bus events from
        // the moment the screen is shown.
        validateInteractor.bus.register(validateInteractor)
        Navigation.push(validateAddressRouter, false)
    }

    /**
     * The radius in the message is the session setting, cut to an Int. For example, 150.7 becomes
     * 150, and it falls back to 99999 when the setting is missing.
     */
    override fun showFinishRadiusError() {
        val presenter = viewModel
        val router = presenter.requireRouter() as QuanetroRouter
        val radius = presenter.session.getFloat("config.name.driver_order_finish_radius", 99999.0f).toInt()
        // The tag check stops a second copy of the same error dialog from stacking on top of one
        // already showing.
        if (!Navigation.isShown("TAG_DIALOG_ERROR_VALIDATE_FINISH_ORDER")) {
            val string = Navigation.getAppContext().getString(R.string.error_error_validate_finish_order)
            val message = String.format(string, radius)
            val params = RequestConfig(
                message = message,
                positiveText = Navigation.getAppContext().getString(R.string.ok)
            )
            val component = DialogFactory.create(router.component as DialogBuilder, "builder", params)
            val dialogRouter = DefaultDialogRouter(component)
            dialogRouter.tag = "TAG_DIALOG_ERROR_VALIDATE_FINISH_ORDER"
            val dialogPresenter = component.getPresenter() as DefaultDialogPresenter
            dialogPresenter.router = dialogRouter
            Navigation.push(dialogRouter, false)
            return
        }
        // This runs only when the radius dialog is already on screen, so a repeated error shows a
        // short toast and no new dialog.
        Toast.makeText(
            Navigation.getAppContext(),
            "\u041e\u0448\u0438\u0431\u043a\u0430 \u0437\u0430\u043a\u0430\u0437\u0430",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun showGpsNotAvailable() {
        Toast.makeText(context, R.string.message_gps_not_available, Toast.LENGTH_LONG).show()
    }

    @OnClick(R.id.tt_button_idle)
    fun onIdleButtonClicked() {
        // Worked example of the debounce: an idle start at t=10000 sets lastIdleClickTime to
        // 10000. A tap at 12000 is ignored (2000 < 3000) and a tap at 13000 is accepted. Only a
        // successful idle start updates the timestamp; showing the dialog does not.
        val curTime = System.currentTimeMillis()
        if (curTime - lastIdleClickTime >= 3000L) {
            val driverOrder = driverState.orders.get(getOrderId())
            if (driverOrder != null) {
                val idleStartTime = this.idleStartTime
                // zero means idle can be started right away
                if (idleStartTime == 0L) {
                    // The order can have a main and a continuation quanetro. Both are switched to
                    // idle so they stay in step, and either one may be missing from the cache.
                    val calculator = QuanetroCache.getInstance().getQuanetro(driverOrder.getQuanetroId())
                    val contCalculator = QuanetroCache.getInstance().getQuanetro(driverOrder.getContId())
                    if (calculator != null) {
                        calculator.updateIdle(true)
                    }
                    if (contCalculator != null) {
                        contCalculator.updateIdle(true)
                    }
                    lastIdleClickTime = curTime
                    return
                }
                // When idle cannot start, the message joins the error text and the formatted
                // idleStartTime with a space. The tag keeps this dialog from being pushed twice.
                val router = viewModel.requireRouter() as QuanetroRouter
                if (!Navigation.isShown("TAG_DIALOG_IDLE_NOT_AVAILABLE")) {
                    val title = Navigation.getAppContext().getString(R.string.unavailable)
                    val message = String.format(
                        "%s %s",
                        Navigation.getAppContext().getString(R.string.tt_info_error_idle),
                        formatDuration(idleStartTime)
                    )
                    val params = RequestConfig(title, message, Navigation.getAppContext().getString(R.string.ok))
                    val component = DialogFactory.create(router.component as DialogBuilder, "builder", params)
                    val dialogRouter = DefaultDialogRouter(component)
                    dialogRouter.tag = "TAG_DIALOG_IDLE_NOT_AVAILABLE"
                    val dialogPresenter = component.getPresenter() as DefaultDialogPresenter
                    dialogPresenter.router = dialogRouter
                    Navigation.push(dialogRouter, false)
                }
            }
        }
    }

    /**
     * super.onCreate runs first, then ButterKnife.bind. Everything after these two calls depends
     * on the bound fields.
     */
    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
        chatButtonFrameLayout.visibility = View.GONE
        chatButtonFrameLayout.setOnClickListener(ViewClickListener(this, 11))
        toolbar.setTitle(getResources().getString(R.string.quanetro))
        toolbar.setRightButtonIcon(R.drawable.ic_phone)
        // The left and right toolbar buttons each get their own QuanetroClickHandler, told apart
        // only by the index passed in.
        toolbar.leftButtonListener = QuanetroClickHandler(this, 0)
        toolbar.rightButtonListener = QuanetroClickHandler(this, 1)
        geoZoneView = findViewById(R.id.tt_geo_zone)

        // Uniform auto-size lets the fare text shrink to fit its box instead of being clipped.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(rub, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

        // Each flow has its own collector holding this view. The ordersFlow and orderState
        // collectors are passed as method references to their update functions.
        collectIn(viewModel.connectionState, QuanetroBonusCollector(this, null))
        collectIn(viewModel.ordersFlow, QuanetroViewUpdater(this)::update)
        collectIn(viewModel.refreshSignal, QuanetroRouteCollector(this, null))
        collectIn(viewModel.dischargingState, QuanetroTariffCollector(this, null))
        collectIn(viewModel.orderState, ChatBadgeUpdater(this)::update)
    }

    /**
     * Dismisses the route dialog left over from onNaviClicked, if there is one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * The button is disabled first so repeated taps do not send extra requests. In the shown code
     * it is enabled again only when the order is missing.
     */
    @OnClick(R.id.tt_button_exempt)
    fun onExemptClicked() {
        buttonExempt.isEnabled = false
        val presenter = viewModel
        val driverOrder = presenter.dataSource.orders.get(presenter.orderId)
        if (driverOrder == null) {
            buttonExempt.isEnabled = true
            return
        }
        // The flag sent is the opposite of the order's finished state. For example, finished=false
        // sends true.
        WSOrdersDischarging.request(driverOrder.id, !driverOrder.finished)
    }

    /**
     * With no order or no tariff, the screen pops everything above itself and then removes itself,
     * just as showValidateAddress does. Otherwise the action is passed to OrderActionHandler with
     * the current order id.
     */
    @OnClick(R.id.tt_button_finish)
    fun onFinishClicked() {
        val driverOrder = driverState.orders.get(getOrderId())
        if (driverOrder?.tariff == null) {
            val router = viewModel.requireRouter() as QuanetroRouter
            Navigation.popTo(router.tag())
            Navigation.remove(router, true)
            return
        }
        OrderActionHandler(23).updateDriverOffer(this, getOrderId())
    }

    /**
     * Opens the order-work screen for another order of tariff type 2. When findOtherWaitingOrderId
     * finds none, it returns 0 and the builder receives 0. start() is called before the push.
     */
    @OnClick(R.id.tt_cont_rel)
    fun onContRel() {
        val otherOrderId = findOtherWaitingOrderId()
        val router = viewModel.requireRouter() as QuanetroRouter
        val componentBuilder = router.component as OrderWorkComponentBuilder
        val component = componentBuilder.orderWorkBuilder().orderId(otherOrderId).build()
        val orderWorkRouter = OrderWorkRouter(component)
        val orderWorkPresenter = component.getPresenter() as OrderWorkPresenter
        orderWorkPresenter.router = orderWorkRouter
        orderWorkPresenter.start()
        Navigation.push(orderWorkRouter, false)
    }

    /**
     * Pushes the menu screen for presenter.orderId, the same id that getOrderId returns.
     */
    @OnClick(R.id.tt_menu)
    fun onMenuClicked() {
        val presenter = viewModel
        val router = presenter.requireRouter() as QuanetroRouter
        val componentBuilder = router.component as BuilderProvider
        val component = componentBuilder.newBuilder().withId(presenter.orderId).build()
        val menuRouter = QuanetroMenuRouter(component)
        val menuPresenter = component.getPresenter() as EntityKey
        menuPresenter.router = menuRouter
        Navigation.push(menuRouter, false)
    }

    /**
     * Builds a route-picker dialog by hand. A missing order or a finishing activity only shows a
     * toast. A null states list does nothing. A list with no addresses that have coordinates shows
     * a toast and pops back to HomeRouter.
     */
    @OnClick(2131363331)
    fun onNaviClicked() {
        val driverOrder = driverState.orders.get(getOrderId())
        val activity = Navigation.mainActivity!!
        var naviDialog: Dialog? = null
        if (driverOrder == null) {
            Toast.makeText(activity, R.string.error_order, Toast.LENGTH_LONG).show()
        } else if (activity.isFinishing) {
            Toast.makeText(activity, R.string.error_order, Toast.LENGTH_LONG).show()
        } else {
            val addresses = driverOrder.states
            if (addresses != null) {
                // only addresses with coordinates can be routed to
                val list = ArrayList<AddressItem>()
                // A worked example: three states, one of them without a point, give list.size 2
                // and count 3. Rows 0 and 1 are addresses and row 2 is the whole-route row.
                for (address in addresses as List<AddressItem>) {
                    if (address.point != null) {
                        list.add(address)
                    }
                }
                val size = list.size
                if (size == 0) {
                    Toast.makeText(activity, R.string.error_cost_navi, Toast.LENGTH_LONG).show()
                    Navigation.popTo("HomeRouter")
                } else {
                    // the last row opens the whole route on the map
                    val count = size + 1
                    val items = arrayOfNulls<String>(count)
                    naviDialog = Dialog(activity)
                    naviDialog.setOwnerActivity(activity)
                    val view = naviDialog.layoutInflater.inflate(R.layout.dialog_set_navi_mode, null)
                    val title = view.findViewById<TextView>(R.id.dialog_title)!!
                    view.findViewById<TextView>(R.id.dialog_navi_cancel)!!
                        .setOnClickListener(ViewClickListener(naviDialog, 5))
                    title.setText(R.string.navi_title_dialog)
                    val layout = view.findViewById<LinearLayout>(R.id.navi_list_item)!!
                    layout.removeAllViews()
                    for (i in 0 until size) {
                        var address = list[i].text
                        // An address with no text still gets a row, using the placeholder string,
                        // so row indexes keep matching list indexes.
                        if (address == null) {
                            address = activity.getString(R.string.navi_null_adress_value)
                        }
                        items[i] = address
                        items[size] = activity.getString(R.string.fragment_quanetro_menu_show_navigation)
                    }
                    for (i in 0 until count) {
                        val text = items[i]
                        val row = LayoutInflater.from(layout.context)
                            .inflate(R.layout.dialog_navi_row_mod, layout, false)
                        val addressText = row.findViewById<TextView>(R.id.tv_item_edit_address_map_search_address)!!
                        val naviIcon = row.findViewById<ImageView>(R.id.icon_navi)!!
                        val mapsIcon = row.findViewById<ImageView>(R.id.icon_maps)!!
                        // Both icons are tinted with the theme's primary text color so they match
                        // the row text.
                        val color = UiUtils.resolveThemeAttr(row.context, R.attr.color_text_primary)
                        naviIcon.setColorFilter(color)
                        mapsIcon.setColorFilter(color)
                        addressText.text = text
                        // The last row hides the navigator icon and opens the whole order in maps.
                        // Every other row hands the filtered list and its own index to
                        // DialogItemClickListener.
                        if (i == size) {
                            naviIcon.visibility = View.GONE
                            mapsIcon.visibility = View.VISIBLE
                            row.setOnClickListener(ActionClickListener(10, driverOrder, naviDialog))
                        } else {
                            row.setOnClickListener(DialogItemClickListener(activity, list, i, naviDialog))
                        }
                        layout.addView(row)
                    }
                    // Android requires requestWindowFeature to be called before setContentView.
                    // Calling it later throws.
                    naviDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val window = naviDialog.window
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.drawable.bg_dialog)
                    }
                    naviDialog.setContentView(view)
                    naviDialog.show()
                }
            }
        }
        // Runs on every path, so after a failed attempt the field holds null.
        dialog = naviDialog
    }

    /**
     * Goes through driverState.orders.all() in order and returns 0 when no other order of tariff
     * type 2 exists.
     */
    fun findOtherWaitingOrderId(): Long {
        for (driverOrder in driverState.orders.all()) {
            // Only an order of tariff type 2 that is not the current one is picked. The first match in
            // list order wins.
            if (driverOrder.id != getOrderId() && driverOrder.tariffType == 2) {
                return driverOrder.id
            }
        }
        return 0L
    }

    /**
     * Every order lookup in this view reads the id through here, from viewModel.orderId.
     */
    fun getOrderId(): Long {
        return viewModel.orderId
    }
}
