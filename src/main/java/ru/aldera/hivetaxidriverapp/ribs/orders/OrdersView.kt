/*
 * Drives the orders screen, which has three order lists in a ViewPager2, a map that slides in over
 * them, and buttons for sorting, filters and stand placement. onCreate must run first: it builds
 * one items adapter per page, creates the map view, and starts observing the presenter's flows,
 * whose handlers update lists, tab counts and icons. restoreState then chooses the starting page
 * and may reopen the map, and getSavedState writes the same two keys back. Tab switches cancel the
 * refresh job that attach starts. onMapReady adds markers only once the map reports ready.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import app.ui.util.UiUtils
import ui.size.UiCallback
import app.view.bindings.BackClickListener
import app.map.ButtonUi
import app.map.MapReadyListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.orders.ConnectionStatusHandler
import app.orders.ItemChangedHandler
import app.orders.MapUpdateHandler
import app.orders.MarkersHandler
import app.orders.OrderIdListener
import app.orders.OrderStatusIndicatorCoroutine
import app.orders.OrdersChangedHandler
import app.orders.OrdersInsertedHandler
import app.orders.OrdersPresenter as OrdersInteractor
import app.orders.OrdersLoadCoroutine
import app.orders.OrdersRefreshCoroutine
import app.orders.OrdersRemovedHandler
import app.orders.OrdersRibComponent
import app.orders.OrdersSyncCoroutine
import app.orders.PageChangeListener
import app.orders.SortIconHandler
import app.orders.ToolbarTitleHandler
import flows.FlowBindings as FlowCollector
import m2.collectIn
import app.config2.AppConfig
import app.ui.binding.OrdersBinding
import app.orders.adapter.OrderItemsAdapter
import app.orders.adapter.OrdersListAdapter
import app.map2.OrderListItem
import app.map2.StandsSortOrder
import app.stands.StandsComponentProvider
import app.stands.StandsPresenter
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSStandsGet
import ru.aldera.hivetaxidriverapp.ribs.filter.FilterRouter
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import ru.aldera.hivetaxidriverapp.ribs.stands.StandsRouter
import app.filter.FilterItemMapper
import app.common.PresenterProvider

/**
 * A frame layout that renders the presenter's order state and turns clicks into presenter,
 * settings and socket calls or router pushes. It is its own click listener for all seven buttons
 * and its own map-ready callback.
 */
@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
class OrdersView(
    binding: OrdersBinding,
    viewModel: OrdersInteractor,
    context: Context
) :
    BaseFrameLayout<OrdersBinding, OrdersInteractor>(binding, viewModel, context), View.OnClickListener,
    MapReadyListener {
    companion object {
        /** The static that the handlers read before they touch the view; always 0. */
        const val LAYOUT_VERSION = 0
    }

    /**
     * Holds the refresh coroutine started in attach. showFirstTab, showSecondTab and showThirdTab
     * all cancel it, so any tab switch, including one from a tap, stops that refresh.
     */
    var loadJob: Job? = null
    // The state restoreState was given; the base class keeps its own copy private.
    @JvmField
    var savedState: Bundle? = null
    /**
     * Stays null until onCreate creates the map. addMapMarker and onMapReady return early while it
     * is null, so neither does anything before onCreate.
     */
    @JvmField var mapView: CommonMapView? = null
    /**
     * Built at construction, so it exists before onCreate fills its itemAdapters list with the
     * three page adapters.
     */
    @JvmField val pagerAdapter =
        OrdersListAdapter(
            viewModel.planActiveFlags,
            UiCallback(
                binding,
                viewModel,
                this,
                1
            )
        )

    /**
     * Checked only by showFirstTab before showing the sort button. toggleMapVisibility and
     * onCreate decide on the sort button without it.
     */
    var fabEnabled = true

    /**
     * The job is kept in loadJob so that the tab methods can cancel it.
     */
    override fun attach() {
        this.loadJob = scope.launch {
            OrdersRefreshCoroutine(this@OrdersView).run()
        }
    }

    /**
     * Reads the keys written by getSavedState. For example, a bundle with currentPage 2 and
     * isMapOpen true opens the third page and then launches the load coroutine. With no bundle,
     * the page comes from startTab and the map stays closed.
     */
    override fun restoreState(savedState: Bundle?) {
        var b: Boolean
        this.savedState = savedState
        val savedState1 = this.savedState
        val pos: Int
        if (savedState1 != null) {
            pos = savedState1.getInt("currentPage", 0)
        } else {
            // Without saved state the list opens on the tab the caller asked for, counted from 1:
            // startTab 1 opens page 0.
            pos = (viewModel.startTab - 1)
        }
        val state = this.savedState
        if (state != null) {
            b = state.getBoolean("isMapOpen", false)
        } else {
            b = false
        }
        // Passing false jumps to the page with no scroll animation.
        binding.viewPager.setCurrentItem(pos, false)
        if (b) {
            scope.launch {
                OrdersLoadCoroutine(this@OrdersView).run()
            }
        }
    }

    /**
     * Called once the map is ready. It places the driver, adds markers for the active orders only,
     * and starts observing selection and navigation events, which need a live map.
     */
    override fun onMapReady() {
        var mapView2 = mapView ?: return

        // Set device location
        val locationProvider = viewModel.locationProvider
        // Uses the last known point and falls back to the previous one. With neither point, the
        // driver marker is left unset.
        var l = locationProvider.getLastPoint() ?: locationProvider.getPreviousPoint()
        if (l != null) {
            mapView2.updateDriverLocation(l)
        }

        for (order in viewModel.activeOrders) {
            addMapMarker(order)
        }
        FlowCollector.observe(
            this,
            viewModel.selectedOrder,
            MarkersHandler(this, null)
        )
        FlowCollector.observe(
            this,
            viewModel.navigationEvents,
            MapUpdateHandler(mapView2, null)
        )

        // This coroutine runs in the presenter's scope rather than this view's scope.
        viewModel.scope().launch { OrdersSyncCoroutine(viewModel).run()
        }

        // Runs after the markers are added, so the fit covers them.
        mapView2.zoomToFitAll()
    }

    /**
     * The keys must stay the same as those read in restoreState. The map counts as open only when
     * its container is VISIBLE.
     */
    override fun getSavedState(): Bundle {

        val currentItem = binding.viewPager.currentItem
        val z = binding.mapContainer.visibility == View.VISIBLE
        val bundle = Bundle()
        bundle.putInt("currentPage", currentItem)
        bundle.putBoolean("isMapOpen", z)
        return bundle
    }

    /**
     * Orders without a start location get no marker. A missing address name falls back to the
     * default address string.
     */
    fun addMapMarker(orderItem: OrderListItem) {
        val mapView2 = mapView ?: return
        val location = orderItem.startAddressLocation
        val startAddressName = orderItem.startAddressName ?: context.getString(R.string.WS_o_a_adress_point_default)
        if (location != null) {
            mapView2.addOrderMarker(location,  startAddressName, orderItem.orderId)
        }
    }


    /**
     * Handles every click listener set at the end of onCreate. Any other view id does nothing.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.fab_view_orders_sort -> {
                viewModel.run {
                    // Switch to the next sort type, falling back to the first one
                    val oldSort = settings.getOrdersListSort()
                    // The sort moves through the first two entries of EVENT_TYPES. Index 0 goes to
                    // entry 1, and index 1 or an unknown value (-1) goes to entry 0.
                    val index = AppConfig.EVENT_TYPES.indexOf(oldSort)
                    val newSort: String
                    newSort =
                        if (index == 1 ||
                            AppConfig.EVENT_TYPES.indexOf(oldSort) == -1
                        ) {
                            AppConfig.EVENT_TYPES[0]
                        } else {

                            (AppConfig.EVENT_TYPES[index + 1])
                        }
                    // Stores the setting under the key that the presenter's settings are expected
                    // to read back, and applies it asynchronously.
                    settings.prefs.edit().putString("currentOrdersListSort", newSort).apply()
                    // The list is re-sorted in place, then each position 0 until size is emitted
                    // as Pair(0, i) on orderMoves. ItemChangedHandler observes that flow in
                    // onCreate.
                    sortOrdersBySetting(activeOrders)
                    val size = activeOrders.size
                    for (i1 in 0 until size) {
                        orderMoves.tryEmit(Pair(0, i1))
                    }

                    // Maps the new sort to the icon state: "panic" becomes time ascending,
                    // "panic-rev" becomes time descending, and anything else becomes distance.
                    // SortIconHandler observes this flow.
                    sortOrder.value = (
                        when (newSort) {
                            "panic" -> StandsSortOrder.TIME_ASCENDING
                            "panic-rev" -> StandsSortOrder.TIME_DESCENDING
                            else -> StandsSortOrder.DISTANCE
                        }
                    )

                    WSOrderViewApply.request("driver.current")
                }
            }

            R.id.iv_view_orders_map -> {
                toggleMapVisibility()
            }

            // Assumes the orders router's component can also provide the stands builder; the cast
            // throws otherwise. The presenter gets its router before setup, and the stands are
            // requested before the screen is pushed.
            R.id.ll_stand_placement -> {
                val orderRouter = viewModel.router() as OrdersRouter
                val provide: StandsComponentProvider =
                    orderRouter.component as StandsComponentProvider
                val build: PresenterProvider =
                    provide.provideBuilder().build()
                val build26 = StandsRouter(build)
                val uiLogic = build.presenter() as StandsPresenter
                uiLogic.router = build26
                uiLogic.setup()
                WSStandsGet.request()
                Navigation.push(build26, false)
            }

            // The same component supplies both the filter builder and the orders presenter, which
            // is passed to the filter as its dependency. The filter presenter gets its router
            // before startUi and the push.
            R.id.fl_view_orders_filters -> {
                val orderRouter = viewModel.router() as OrdersRouter
                val filtersComponent: OrdersRibComponent = (orderRouter.component as OrdersRibComponent)
                val ordersRibComponent: OrdersRibComponent = orderRouter.component as OrdersRibComponent
                val clickListener = ordersRibComponent.presenter() as OrdersInteractor
                val build2 = filtersComponent.filterComponentBuilder()
                    .withDependencies(clickListener).build()
                val build21 = FilterRouter(build2)
                val build22 = build2.presenter() as FilterItemMapper
                build22.router = build21
                build22.startUi()
                Navigation.push(build21, false)
            }

            R.id.fl_view_orders_tab_1 -> {
                showFirstTab(true)
            }

            R.id.fl_view_orders_tab_2 -> {
                showSecondTab(true)
            }

            R.id.fl_view_orders_tab_3 -> {
                showThirdTab(true)
            }
        }
    }

    /**
     * Sets up the screen in order: the back button, the three page adapters, the pager, the tab
     * counts, the map, the flow observers and finally the click listeners.
     */
    override fun onCreate() {
        super.onCreate()
        val backClickListener = BackClickListener(this, 4)
        binding.toolbar.leftButtonListener = backClickListener


        // The index given to each OrderIdListener matches the page at which its adapter is
        // inserted: 0 for active, 1 for pending and 2 for queued.
        val itemsAdapter = OrderItemsAdapter(OrderIdListener(this, 0))
        itemsAdapter.items = viewModel.activeOrders
        itemsAdapter.notifyDataSetChanged()
        pagerAdapter.itemAdapters.add(0, itemsAdapter)
        val itemsAdapter2 = OrderItemsAdapter(OrderIdListener(this, 1))
        itemsAdapter2.items = viewModel.pendingOrders
        itemsAdapter2.notifyDataSetChanged()
        pagerAdapter.itemAdapters.add(1, itemsAdapter2)
        val itemsAdapter3 = OrderItemsAdapter(OrderIdListener(this, 2))
        itemsAdapter3.items = viewModel.queuedOrders
        itemsAdapter3.notifyDataSetChanged()
        pagerAdapter.itemAdapters.add(2, itemsAdapter3)
        pagerAdapter.notifyDataSetChanged()
        binding.viewPager.let {
            it.adapter = pagerAdapter
            val onPageChangeCallback = PageChangeListener(this)
            it.registerOnPageChangeCallback(onPageChangeCallback)
            // With a limit of 3, all three pages stay alive off screen.
            it.offscreenPageLimit = 3
            // Triple the touch slop of the pager's inner RecyclerView to make page swipes less sensitive
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val recyclerView = field[it] as RecyclerView
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            val i = touchSlop[recyclerView] as Int
            touchSlop[recyclerView] = Integer.valueOf(i * 3)
        }

        val activeOrders = viewModel.activeOrders
        setTabCount(0, activeOrders.size)
        setTabCount(1, viewModel.pendingOrders.size)
        setTabCount(2, viewModel.queuedOrders.size)
        // The sort button is shown only on the first page with at least one active order. An empty
        // list hides it again further down.
        if (binding.viewPager.currentItem == 0 && !activeOrders.isEmpty()) {
            binding.sortFab.show()
        }

        val map = viewModel.settings.getSelectedMap()
        val taxiinfo = ButtonUi(map)
        val siteProvider = viewModel.loginHelper
        val companySetting = viewModel.settings
        // For both "OSM" and "Yandex" the tiles URL is picked from getSelectedMap() again. Only
        // "Yandex" also calls setConfirmed, and any other map value skips both calls.
        if (map == "OSM") {
            taxiinfo.setComment(
                if (companySetting.getSelectedMap() == "OSM")
                    siteProvider.getOsmTilesUrl()
                else
                    siteProvider.get2GisTilesUrl()
            )
        } else if (map == "Yandex") {
            taxiinfo.setComment(
                if (companySetting.getSelectedMap() == "OSM")
                    siteProvider.getOsmTilesUrl()
                else
                    siteProvider.get2GisTilesUrl()
            )
            taxiinfo.setConfirmed()
        }

        val locationProvider = viewModel.locationProvider
        var l = locationProvider.getLastPoint() ?: locationProvider.getPreviousPoint()
        if (l != null) {
            taxiinfo.updateTimestamp(l)
        }
        // This view is handed to ButtonUi before createMapView.
        taxiinfo.dependencies = this
        taxiinfo.value = this
        taxiinfo.reset()
        val createMapView = taxiinfo.createMapView(context)
        // Assigned right after creation so that onMapReady and addMapMarker can find the map.
        mapView = createMapView
        binding.mapContainer.let {
            it.addView(
                createMapView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // The map starts hidden. toggleMapVisibility or a restored isMapOpen state reveals it.
            it.visibility = View.GONE
        }
        FlowCollector.observe(
            this,
            viewModel.orderChanges,
            OrdersInsertedHandler(this, null)
        )
        FlowCollector.observe(
            this,
            viewModel.orderRemovals,
            OrdersChangedHandler(this, null)
        )
        FlowCollector.observe(
            this,
            viewModel.orderAdditions,
            OrdersRemovedHandler(this, null)
        )
        FlowCollector.observe(
            this,
            viewModel.orderMoves,
            ItemChangedHandler(this, null)
        )
        FlowCollector.observe(
            this,
            viewModel.gpsState,
            ConnectionStatusHandler(this, null)
        )
        FlowCollector.observe(
            this,
            viewModel.selectedStand,
            ToolbarTitleHandler(this, null)
        )
        // Each value from pendingPayment is passed to a new OrderStatusIndicatorCoroutine.
        collectIn(
            viewModel.pendingPayment,
        ) { OrderStatusIndicatorCoroutine(this).execute(it) }
        FlowCollector.observe(
            this,
            viewModel.sortOrder,
            SortIconHandler(this, null)
        )

        if (viewModel.activeOrders.isEmpty()) {
            this.binding.sortFab.hide()
        }

        binding.sortFab.setOnClickListener(this)
        binding.filtersLayout.setOnClickListener(this)
        binding.standPlacementLayout.setOnClickListener(this)
        binding.tab1Layout.setOnClickListener(this)
        binding.tab2Layout.setOnClickListener(this)
        binding.tab3Layout.setOnClickListener(this)
        binding.mapToggleIcon.setOnClickListener(this)
    }

    /**
     * Flips the map between shown and hidden. The icon shows the destination: the map icon while
     * the list is showing, and the orders icon while the map is showing.
     */
    fun toggleMapVisibility() {
        if (this.binding.mapContainer.visibility == View.VISIBLE) {
            this.binding.mapToggleIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_dialog_order_info_map
                )
            )
            // Ends any running transition first so that a new 200 ms slide from the top starts
            // from a settled layout.
            TransitionManager.endTransitions(this)
            val slide = Slide(Gravity.TOP)
            slide.duration = 200
            TransitionManager.beginDelayedTransition(this, slide)
            this.binding.mapContainer.visibility = View.GONE
            // When the map closes, the sort button comes back only on page 0 with active orders.
            if (this.binding.viewPager.currentItem == 0 && !viewModel.activeOrders.isEmpty()) {
                this.binding.sortFab.show()
            }

            // On pages other than the first, the stand placement button is hidden while a pending
            // payment exists.
            if (this.binding.viewPager.currentItem != 0 && viewModel.pendingPayment.value != null) {
                this.binding.standPlacementLayout.visibility = View.GONE
            }

        } else {
            this.binding.mapToggleIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_orders_tab
                )
            )
            TransitionManager.endTransitions(this)
            val slide = Slide(Gravity.TOP)
            slide.duration = 200
            TransitionManager.beginDelayedTransition(this, slide)
            this.binding.mapContainer.visibility = View.VISIBLE
            this.binding.sortFab.hide()

            // When the map opens, the stand placement button is shown only while a pending payment
            // exists.
            if (viewModel.pendingPayment.value != null) {
                this.binding.standPlacementLayout.visibility = View.VISIBLE
            }

        }
    }

    /**
     * With state true the pager is moved to page 0; with false only the tab styling and buttons
     * change. The active tab gets the primary text color and the others get the disabled color.
     * This method also hides the map and shows stand placement only while a pending payment
     * exists.
     */
    fun showFirstTab(state: Boolean) {
        val job = this.loadJob
        job?.cancel(null)

        val loadTextColor =
            UiUtils.resolveThemeAttr(context, R.attr.color_text_primary)
        val colorTextDisabled =
            UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
        if (state) {
            this.binding.viewPager.setCurrentItem(0)
        }
        this.binding.tab1Icon.setColorFilter(loadTextColor)
        this.binding.tab1Count.setTextColor(loadTextColor)
        this.binding.tab2Icon.setColorFilter(colorTextDisabled)
        this.binding.tab2Count.setTextColor(colorTextDisabled)
        this.binding.tab3Icon.setColorFilter(colorTextDisabled)
        this.binding.tab3Count.setTextColor(colorTextDisabled)
        if (!viewModel.activeOrders.isEmpty() && this.fabEnabled) {
            this.binding.sortFab.show()
        }
        this.binding.mapContainer.visibility = View.GONE
        this.binding.standPlacementLayout.visibility = if (viewModel.pendingPayment.value == null) View.GONE else View.VISIBLE
    }

    /**
     * The same pattern for page 1. The sort button and stand placement are always hidden here.
     */
    fun showSecondTab(state: Boolean) {
        val job = this.loadJob
        job?.cancel(null)

        val activity3 =
            UiUtils.resolveThemeAttr(context, R.attr.color_text_primary)
        val colorTextDisabled =
            UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
        if (state) {
            this.binding.viewPager.currentItem = 1
        }
        this.binding.tab1Icon.setColorFilter(colorTextDisabled)
        this.binding.tab1Count.setTextColor(colorTextDisabled)
        this.binding.tab2Icon.setColorFilter(activity3)
        this.binding.tab2Count.setTextColor(activity3)
        this.binding.tab3Icon.setColorFilter(colorTextDisabled)
        this.binding.tab3Count.setTextColor(colorTextDisabled)
        this.binding.sortFab.hide()
        this.binding.mapContainer.visibility = View.GONE
        this.binding.standPlacementLayout.visibility = View.GONE
    }

    /**
     * The same pattern for page 2, with the same hidden buttons as page 1.
     */
    fun showThirdTab(state: Boolean) {
        val job = this.loadJob
        job?.cancel(null)

        val activity3 =
            UiUtils.resolveThemeAttr(context, R.attr.color_text_primary)
        val colorTextDisabled =
            UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)

        if (state) {
            this.binding.viewPager.currentItem = 2
        }
        this.binding.tab1Icon.setColorFilter(colorTextDisabled)
        this.binding.tab1Count.setTextColor(colorTextDisabled)
        this.binding.tab2Icon.setColorFilter(colorTextDisabled)
        this.binding.tab2Count.setTextColor(colorTextDisabled)
        this.binding.tab3Icon.setColorFilter(activity3)
        this.binding.tab3Count.setTextColor(activity3)
        this.binding.sortFab.hide()
        this.binding.mapContainer.visibility = View.GONE
        this.binding.standPlacementLayout.visibility = View.GONE
    }

    /**
     * Tab indexes are 0-based and match the pager pages. Any other index is ignored.
     */
    fun setTabCount(tabIndex: Int, count: Int) {
        if (tabIndex == 0) {
            this.binding.tab1Count.setText(count.toString())
        } else if (tabIndex == 1) {
            this.binding.tab2Count.setText(count.toString())
        } else if (tabIndex == 2) {
            this.binding.tab3Count.setText(count.toString())
        }
    }
}
