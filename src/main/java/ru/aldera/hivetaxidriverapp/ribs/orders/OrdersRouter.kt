/*
 * Inflates the orders layout, makes sure every view the screen expects is present, and wraps the
 * needed ones in an OrdersBinding that is handed to OrdersView. Navigation goes through the global
 * Navigation registry. Showing an order and opening either taximeter screen both start from the
 * router registered under the "MainRouter" tag, whose componentBuilder supplies the presenters.
 * Both taximeter openers follow one sequence: build a presenter provider for the order id, create
 * the router, attach it to the presenter, start the presenter, then push the router. This router
 * removes itself from Navigation both on back and whenever it is asked whether it is cacheable.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.OrdersBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.main.Component
import app.main.MainInteractor
import app.orders.OrdersPresenter
import app.orders.OrdersRibComponent
import app.common.PresenterProvider
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter
import app.quanetro.QuanetroInteractor
import quanetro.QuanetroHiveInteractor

/**
 * Builds the orders screen and opens order and quanetro screens through the router registered as
 * "MainRouter".
 */
class OrdersRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<OrdersView, OrdersPresenter, OrdersPresenter, OrdersRibComponent>(presenterProvider) {

    override fun createView(container: ViewGroup): OrdersView {
        // Inflated with attachToRoot false, so the returned view is the layout root rather than
        // the container; the ConstraintLayout cast passed to OrdersBinding relies on that root
        // type.
        val view = LayoutInflater.from(container.context).inflate(R.layout.view_orders, container, false)

        // Looks up a child of the inflated layout, failing with the missing view's resource name.
        fun <T : View> required(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Lookups whose result is discarded only check that the view exists; any missing view
        // throws here, before the binding is built.
        required<ConstraintLayout>(R.id.cl_toolbar_buttons_container)
        required<LinearLayout>(R.id.cl_view_orders)
        val sortButton = required<FloatingActionButton>(R.id.fab_view_orders_sort)
        required<FrameLayout>(R.id.fl_view_order_bad_location_container)
        val filtersContainer = required<FrameLayout>(R.id.fl_view_orders_filters)
        val tab1Container = required<FrameLayout>(R.id.fl_view_orders_tab_1)
        val tab2Container = required<FrameLayout>(R.id.fl_view_orders_tab_2)
        val tab3Container = required<FrameLayout>(R.id.fl_view_orders_tab_3)
        required<ImageView>(R.id.ic_parking)
        val filterIcon = required<AppCompatImageView>(R.id.iv_view_orders_filter)
        val mapIcon = required<AppCompatImageView>(R.id.iv_view_orders_map)
        val tab1Icon = required<AppCompatImageView>(R.id.iv_view_orders_tab_1)
        val tab2Icon = required<AppCompatImageView>(R.id.iv_view_orders_tab_2)
        val tab3Icon = required<AppCompatImageView>(R.id.iv_view_orders_tab_3)
        val standPlacement = required<LinearLayout>(R.id.ll_stand_placement)
        val mapContainer = required<FrameLayout>(R.id.map_container)
        val toolbar = required<Toolbar>(R.id.tb_view_orders)
        required<LinearLayout>(R.id.toolbar_stand_baloon)
        val standQueue = required<TextView>(R.id.tv_stand_queue)
        val standTotal = required<TextView>(R.id.tv_stand_total)
        val badge1 = required<TextView>(R.id.tv_view_orders_badge_1)
        val badge2 = required<TextView>(R.id.tv_view_orders_badge_2)
        val badge3 = required<TextView>(R.id.tv_view_orders_badge_3)
        val connectionState = required<ConnectionStateView>(R.id.vConnectionState)
        val pager = required<ViewPager2>(R.id.vp_view_orders)

        // Arguments are positional, so their order must match OrdersBinding's constructor;
        // swapping same-typed views such as the three tab containers, icons or badges would still
        // compile but wire the wrong views.
        val binding = OrdersBinding(
            view as ConstraintLayout, sortButton, filtersContainer,
            tab1Container, tab2Container, tab3Container, filterIcon, mapIcon,
            tab1Icon, tab2Icon, tab3Icon, standPlacement, mapContainer,
            toolbar, standQueue, standTotal, badge1, badge2,
            badge3, connectionState, pager
        )
        return OrdersView(binding, viewModel, container.context)
    }

    /**
     * Does nothing when the tag finds no router or finds one that is not a MainRouter; otherwise
     * the main presenter is cast to MainInteractor, which throws ClassCastException if it is
     * another type.
     */
    fun selectOrder(orderId: Long) {
        (Navigation.findByTag("MainRouter") as? MainRouter)
            ?.let { (it.componentBuilder.presenter() as MainInteractor).showOrder(orderId) }
    }

    /**
     * Each call removes this router from Navigation before reporting true, so simply querying
     * cacheability has that side effect.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener): leaves the orders screen. */
    fun goBack() {
        Navigation.removeRouter(this, true)
    }

    // Instance methods: every caller opens the taximeter through an OrdersRouter it holds.
        fun openQuanetroHive(orderId: Long) {
            // Unlike openQuanetro, this casts without a safe call, so it throws when no router is
            // registered under "MainRouter" or the found router is not a MainRouter.
            val mainRouter = Navigation.findByTag("MainRouter") as MainRouter
            (mainRouter.componentBuilder as Component).let { component ->
                val presenterProvider = component
                    .quanetroHiveBuilder()
                    .orderId(orderId)
                    .build()
                val router = QuanetroHiveRouter(presenterProvider)
                // The cast throws ClassCastException if the built provider's presenter is not a
                // QuanetroHiveInteractor; by that point the presenter provider and router already
                // exist but nothing has been pushed yet.
                val presenter = presenterProvider.presenter() as QuanetroHiveInteractor
                presenter.router = router
                presenter.start()
                Navigation.push(router, false)
            }
        }

        /**
         * The safe cast skips everything when no MainRouter is found, but the cast of
         * componentBuilder to Component inside the let is not safe and throws if the builder is
         * another type.
         */
        fun openQuanetro(orderId: Long) {
            (Navigation.findByTag("MainRouter") as? MainRouter)
                ?.let { it.componentBuilder as Component }
                ?.let { component ->
                    val presenterProvider = component
                        .quanetroBuilder()
                        .orderId(orderId)
                        .build()

                    val router = QuanetroRouter(presenterProvider)
                    // As in openQuanetroHive, this cast throws ClassCastException if the
                    // provider's presenter is not a QuanetroInteractor, before any state is set or
                    // anything is pushed.
                    val presenter = presenterProvider.presenter() as QuanetroInteractor
                    // Same order as in openQuanetroHive: router, then start, then push.
                    presenter.router = router
                    presenter.start()

                    // false is passed here exactly as in openQuanetroHive, so both taximeter
                    // screens are pushed the same way.
                    Navigation.push(router, false)
                }
        }
}
