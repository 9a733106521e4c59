/*
 * Shows the menu screen for one order, looking that order up in the driver state's store by the
 * view model's id on create and on adding an address; if it is gone, the router tagged with
 * QuanetroMenuRouter's simple name is removed. Once the order is found, the contractor row's
 * visibility follows the order's rounded flag and the view registers on the bus until it detaches.
 * Each click handler builds a child component from the router's QuanetroMenuComponent, creates a
 * router for it, links the presenter to that router and pushes it onto Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximetermenu

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import ui.addresslist.NearestAddressPresenter as EditAddressListInteractor
import app.config.RemoteConfig
import app.imageloader.CarInfoCallback as TaximeterMenuLayout
import app.view.bindings.BackClickListener
import listeners.RouteChangeListener
import app.rentenex.EntityKey
import app.di.arguments.OrderDetailsComponent as OrderDetailsInteractor
import app.driver.orders.DriverState

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.otto.Subscribe

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderEditRoute
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListRouter
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsRouter

/**
 * There is no standard XML constructor, so this view can only be built in code, as
 * QuanetroMenuRouter.createView does.
 */
@SuppressLint("ViewConstructor")
class QuanetroMenuView constructor(layout: TaximeterMenuLayout, entity: EntityKey, context: Context) : BaseFrameLayout<TaximeterMenuLayout, EntityKey>(layout, entity, context) {

    /**
     * Both bound fields are filled by ButterKnife.bind in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.cont_name_disallow_contractor)
    lateinit var contNameDisallowContractor: LinearLayout

    @BindView(R.id.fragment_taximiter_other_toolbar)
    lateinit var toolbar: Toolbar

    private val remoteConfig: RemoteConfig
    private val driverState: DriverState
    private val bus: HiveBus

    init {
        App.instance.container.settings()
        this.driverState = App.instance.container.driverState()
        this.remoteConfig = App.instance.container.remoteConfig()
        this.bus = App.instance.container.bus()
    }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)

        toolbar.setTitle(this.resources.getString(R.string.tt_title_order_other))
        toolbar.leftButtonListener = BackClickListener(this, 24)

        // When no order matches the id, the menu router is removed and onCreate returns before the
        // row's visibility is set and before bus registration.
        val driverOrder = driverState.store.findAnyOrderById(viewModel.id)
        if (driverOrder == null) {
            Navigation.removeByTag(QuanetroMenuRouter::class.simpleName!!)
            return
        }

        // True shows the row; false uses GONE, so it takes no space in the layout.
        contNameDisallowContractor.visibility = if (driverOrder.rounded) View.VISIBLE else View.GONE
        bus.register(this)
    }

    override fun onDetachedFromWindow() {
        bus.unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe
    fun onBusOrderEditRoute(event: BusOrderEditRoute) {
    }

    @OnClick(R.id.t_o_add_adress)
    fun onAddAddress() {
        // The return inside run leaves onAddAddress itself, so no address screen is built for a
        // missing order.
        val driverOrder = driverState.store.findAnyOrderById(viewModel.id)
                ?: kotlin.run {
                    Navigation.removeByTag(QuanetroMenuRouter::class.simpleName!!)
                    return
                }

        // The view model's router must be the QuanetroMenuRouter, whose component builds the
        // child screens.
        val componentBuilder = (viewModel.router as QuanetroMenuRouter).component as app.rentenex.QuanetroMenuComponent
        val allowModify = remoteConfig.getBoolean("config.name.driver_allow_modify_pickup")
        // The route list must really be an ArrayList, or this cast throws ClassCastException; the
        // element type is not checked.
        val pickUps = driverOrder.route.route as ArrayList<WS_Address>

        val component = componentBuilder
                .editAddressListBuilder()
                .allowModifyPickup(allowModify)
                .addresses(pickUps)
                .listener(RouteChangeListener(this, 2))
                .build()
        val router = EditAddressListRouter(component)
        val interactor = component.presenter() as EditAddressListInteractor
        // The router is set before start(), so the presenter already has its router when started.
        interactor.router = router
        interactor.start()
        Navigation.push(router, false)
    }


    @OnClick(R.id.t_o_show_order_info)
    fun onShowOrderWorkInfo() {
        val componentBuilder = (viewModel.router as QuanetroMenuRouter).component as app.rentenex.QuanetroMenuComponent
        // Unlike onAddAddress, this path does not check that the order still exists; the id goes
        // straight to the builder.
        val component = componentBuilder
                .orderDetailsBuilder()
                .orderId(viewModel.id)
                .build()
        val router = OrderDetailsRouter(component)
        val interactor = component.presenter() as OrderDetailsInteractor
        interactor.router = router
        Navigation.push(router, false)
    }
}
