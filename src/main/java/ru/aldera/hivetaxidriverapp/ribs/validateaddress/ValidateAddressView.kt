/*
 * Shows the address-validation screen for the interactor's order and lets the driver add or
 * replace a route point with the address nearest to the device. onCreate sends one
 * WSAddressFindNearest request and keeps its id. The bus handler accepts only the reply with that
 * id, stores the chosen address in pendingAddress and calls refreshUi to fill the buttons. The
 * click handlers then reuse pendingAddress to send a WSOrderEditRoute request, or they open the
 * address-list editor. The view stays subscribed to the bus from just before the request until
 * onDestroy.
 */
package ru.aldera.hivetaxidriverapp.ribs.validateaddress

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import app.driver.orders.DriverState

import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Subscribe

import app.location.LastLocationProvider

import app.view.bindings.BackClickListener
import listeners.RouteChangeListener
import addressvalidation.ValidateAddressInteractor

import app.config.RemoteConfig

import java.util.ArrayList

import app.ui.binding.FrameLayoutBinding

import app.wiring.AppComponent as Container

import ui.addresslist.ComponentHolder
import ui.addresslist.NearestAddressPresenter

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressFindNearest
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderEditRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindNearest
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListRouter

import android.location.Location

@SuppressLint("ViewConstructor")
class ValidateAddressView(binding: FrameLayoutBinding, interactor: ValidateAddressInteractor, context: Context) :
    BaseFrameLayout<FrameLayoutBinding, ValidateAddressInteractor>(binding, interactor, context) {
    @BindView(R.id.order_work_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.validate_order_info)
    lateinit var validateOrderInfo: TextView

    @BindView(R.id.button_add_address)
    lateinit var buttonAddAddress: LinearLayout

    @BindView(R.id.cont_case2_order1)
    lateinit var buttonCase2AddresscontOrder1: LinearLayout

    @BindView(R.id.button_validate_order0)
    lateinit var buttonValidateOrder0: TextView

    @BindView(R.id.button_validate_order1)
    lateinit var buttonValidateOrder1: TextView

    @BindView(R.id.button_validate_order_prev0)
    lateinit var buttonValidateOrderPrev0: TextView

    @BindView(R.id.cont_button_one)
    lateinit var contButtonOne: LinearLayout

    @BindView(R.id.ic_button_add_address)
    lateinit var icAddAddress: ImageView

    @BindView(R.id.edit_adress_order)
    lateinit var editAdressOrder: TextView

    @BindView(R.id.private_progress)
    lateinit var privateProgress: FrameLayout

    private val orderRepository: LastLocationProvider =
        App.instance.container.getDataService()
    private val orderManager: DriverState = App.instance.container.getCache()
    private val configProvider: RemoteConfig = App.instance.container.getRemoteConfig()
    private val bus: HiveBus = App.instance.container.getHiveBus()

    /**
     * Set once a request has gone out, so calling onCreate again on this instance sends no second
     * request.
     */
    private var requestSent = false

    private var ownerClassName: String? = null
    /**
     * Holds the id returned by WSAddressFindNearest.request; replies carrying any other id are
     * ignored.
     */
    private var pendingRequestId: Int? = null
    /**
     * Holds the address offered by both validate buttons. It stays null until the first matching
     * reply, and refreshUi dereferences it with !!, so refreshUi must only run after it is
     * assigned.
     */
    private var pendingAddress: WS_Address? = null

    override fun onCreate() {
        super.onCreate()

        ButterKnife.bind(this)

        val latLng: LatLng? =
            orderRepository.lastLatLng
        // Without a last known position no request can be built. The user is told that GPS is
        // unavailable, and the router's isCacheable removes this screen.
        if (latLng == null) {
            Toast.makeText(
                context,
                R.string.message_gps_not_available,
                Toast.LENGTH_LONG
            )
                .show()
            (viewModel.router as ValidateAddressRouter).isCacheable()
            return
        }
        if (requestSent) {
            return
        }
        requestSent = true

        ownerClassName = ValidateAddressView::class.java.name

        // Registration happens before the request is sent, so the reply cannot be posted before
        // this subscriber exists.
        bus.register(this)

        pendingRequestId = WSAddressFindNearest.request(latLng.latitude, latLng.longitude)
    }

    override fun onDestroy() {
        // Unregistering before the base teardown keeps bus events from reaching a destroyed view.
        bus.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBusAddressFindNearest(event: BusAddressFindNearest) {
        // Every BusAddressFindNearest goes to all registered subscribers; comparing ids keeps only
        // the reply to this view's own request.
        if (pendingRequestId == event.requestId) {
            val point: Location? =
                orderRepository.lastLocation()
            // In this path a missing location only shows the toast. Unlike in onCreate, the screen
            // stays open and pendingAddress is left as it was.
            if (point == null) {
                Toast.makeText(
                    context,
                    R.string.message_gps_not_available,
                    Toast.LENGTH_LONG
                )
                    .show()
                return
            }

            val addressList: List<WS_Address>? = event.result
            // A null or empty result still produces an address: the current location with the
            // default label, so the buttons have text to show.
            if (addressList == null || addressList.size == 0) {
                val container: Container = App.instance.container
                val appContext = container.context
                pendingAddress = WS_Address(
                    LatLng(
                        point.latitude,
                        point.longitude
                    ),
                    appContext.getString(R.string.WS_o_a_adress_point_default),
                )

                refreshUi()
                return
            }

            // Only the first result is used; for example, with results [A, B, C] the driver is
            // offered A.
            val address = addressList[0]
            if (!requestSent || ValidateAddressView::class.java.name != ownerClassName) {
                return
            }
            pendingAddress = address

            refreshUi()
        }
    }

    @OnClick(R.id.edit_adress_order)
    fun onEditAddressOrder() {
        val interactor = viewModel

        val order = orderManager.store.findAnyOrderById(interactor.orderId)
        // With no cached order there is no route to edit, so the click does nothing.
        if (order == null) {
            return
        }

        val builder = (interactor.router as ValidateAddressRouter).builder as ComponentHolder
        // Remote config decides whether the editor may change the pickup point.
        val needAllowEditPickup = configProvider.getBoolean("config.name.driver_allow_modify_pickup")
        // The editor gets a copy of the route, so changes made in the list do not alter the
        // order's own list.
        val routes = ArrayList<WS_Address?>(order.route.route)
        val listener = RouteChangeListener(this, 0)
        val component = builder.editAddressListBuilder().withAllowModifyPickup(needAllowEditPickup)
            .withRoutes(routes)
            .withListener(listener)
            .build()
        val router = EditAddressListRouter(component)
        val presenter = component.presenter as NearestAddressPresenter
        // The router is set on the presenter before start() runs. After that, the editor screen is
        // pushed onto Navigation.
        presenter.router = router
        presenter.start()
        Navigation.push(router, false)
    }

    @OnClick(R.id.button_add_address)
    fun onAdd() {
        val interactor = viewModel
        updateRoute(pendingAddress, interactor.orderId, true)
    }


    /**
     * Sends the order's route with address appended (addPoint true) or with its last point
     * replaced (addPoint false). For example, route [A, B] with P gives [A, B, P] or [A, P]. A
     * null address or an unknown order sends nothing, and the replace form expects the route to
     * have at least one point.
     */
    fun updateRoute(address: WS_Address?, orderId: Long, addPoint: Boolean) {
        val orderCalculator = orderManager.store.findAnyOrderById(orderId)
        if (orderCalculator == null) {
            return
        }
        if (address != null) {
            // Copying leaves the cached route unchanged; the request carries the whole new list.
            val newRoute = ArrayList(orderCalculator.route.route)
            if (addPoint) {
                newRoute.add(address)
            } else {
                newRoute[newRoute.size - 1] = address
            }
            WSOrderEditRoute.request(orderId, newRoute)
        }
    }

    @OnClick(R.id.button_validate_order1)
    fun onRepl() {
        val interactor = viewModel
        updateRoute(pendingAddress, interactor.orderId, false)
    }

    /**
     * Chooses between two layouts. The case-2 layout is used when the order has at least two
     * states and the last one is null or has no coordinates. Otherwise interactor.isCase1 picks
     * case 1 or case 2. For example, with a single state the coordinate check is skipped and
     * isCase1 alone decides.
     */
    fun refreshUi() {
        val interactor = viewModel
        val order = orderManager.store.findAnyOrderById(interactor.orderId)
        if (order == null) {
            return
        }
        val itemsAddress = order.states
        // The last route point has no coordinates: only the replace option is offered
        var lastAddressMissing = false
        if (itemsAddress.size >= 2) {
            val itemAddress = itemsAddress[itemsAddress.size - 1]
            if (itemAddress == null || itemAddress.latLng == null) {
                contButtonOne.setPadding(0, 0, 0, 0)
                validateOrderInfo.setText(R.string.validate_order_info_case2)
                buttonAddAddress.visibility = GONE
                buttonCase2AddresscontOrder1.visibility = VISIBLE
                icAddAddress.visibility = VISIBLE
                lastAddressMissing = true
            }
        }
        if (!lastAddressMissing) {
            if (interactor.isCase1) {
                buttonCase2AddresscontOrder1.visibility = GONE
                icAddAddress.visibility = GONE
                validateOrderInfo.setText(R.string.validate_order_info_case1)
                buttonValidateOrderPrev0.setText(R.string.b_v_order_pr0)
            } else {
                contButtonOne.setPadding(0, 0, 0, 0)
                buttonCase2AddresscontOrder1.visibility = VISIBLE
                icAddAddress.visibility = VISIBLE
                validateOrderInfo.setText(R.string.validate_order_info_case2)
                buttonValidateOrderPrev0.setText(R.string.aa_add_adress_route)
            }
        }

        // Both buttons show the same pending address text, and the !! depends on callers assigning
        // pendingAddress first.
        buttonValidateOrder0.setText(pendingAddress!!.stringAddressSearch)
        buttonValidateOrder1.setText(pendingAddress!!.stringAddressSearch)

        toolbar.setTitle(resources.getString(R.string.owf_header))
        // The toolbar's back button is only wired here, so it has no listener from this class
        // until the first refreshUi.
        toolbar.leftButtonListener = BackClickListener(this, 0)
    }
}
