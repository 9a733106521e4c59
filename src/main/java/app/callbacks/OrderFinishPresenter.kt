/*
 * Drives the order-finish screen by holding the edited fare state that input listeners write
 * (initial cost, estimate, cost difference) and turning it into a receipt. When
 * featureFlags.loading is true, recalculate asks the server for a re-estimate. Otherwise it builds
 * a receipt locally and posts it on the bus. Incoming re-estimates close the edit dialogs and are
 * handed to ReestimateCoroutine. start registers on the bus and seeds the first receipt, and
 * onDestroy unregisters.
 */
package app.callbacks

import app.bonuses.Bonuses
import app.config.LoadingState
import app.config.RemoteConfig
import app.driver.orders.DriverState
import app.driver.orders.FareCalculator
import app.model4.Receipt
import app.model4.ReceiptItem
import app.tracking.QuanetroTracker2
import app.ui.util.PriceFormatter
import com.squareup.otto.Subscribe
import app.presenter.BasePresenter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.math.BigDecimal
import java.util.Collections
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderReestimate
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderCompleted
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderReestimate
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter

class OrderFinishPresenter(
    val orderId: Long?,
    val initialEstimate : Receipt?,
    val orderRepository: DriverState,
    val resources: QuanetroTracker2,
    val tracker: RemoteConfig,
    val featureFlags: LoadingState,
    val bus : HiveBus
) : BasePresenter(), ViewContract {

    /**
     * Baseline the total-override listener subtracts from; while it is null, overrides do nothing.
     */
    var initialCost : BigDecimal? = null
    var pendingCost : BigDecimal? = null
    var estimate : Receipt? = null
    var extraCost : BigDecimal? = null
    /**
     * Signed amount added to the computed cost in recalculate, set by the total-override listener
     * and passed to each later recalculation.
     */
    var costDifference : BigDecimal? = null
    // The last receipt is replayed, so a view that starts collecting after it came still draws it.
    val eventChannel = MutableSharedFlow<Any>(1, Int.MAX_VALUE)
    /**
     * Holds the Bonuses state from publishState, or null while no cost is pending.
     */
    val resultState = MutableStateFlow<Any?>(null)


    companion object {

        @JvmStatic
        fun publishState(presenter: OrderFinishPresenter) {

            var state: Any? = null

            // Without a pending cost the state is reset to null.
            if (presenter.pendingCost != null) {

                val orderModel = presenter.orderId?.let { orderId -> presenter.orderRepository.store.findAnyOrderById(orderId) }

                // Bonuses are shown only with the flag on, a known payment type and a tariff type
                // other than 8.
                val bonusVisibility = (presenter.featureFlags.loading.value as Boolean)
                        && orderModel?.paymentType != null && orderModel.tariffType != 8


                val bonus = presenter.estimate?.bonuses?.let { PriceFormatter.formatPrice(null, it) }
                state = Bonuses(bonus, bonusVisibility)
            }

            presenter.resultState.value = state
        }

        // The current ride's fare is used while both tariffs match, otherwise the time-based one
        @JvmStatic
        fun selectCalculator(order: FareCalculator): QuanetroFare? {
            // Two missing tariffs compare equal here, so the distance fare is picked.
            return if (order.tariff?.id == order.secondTariff?.id) order.distanceRef.get() as QuanetroFare?
            else order.timeRef.get() as QuanetroFare?
        }
    }


    fun start() {

        bus.register(this)

        // A supplied estimate goes through the same handler as a bus re-estimate. Only without one
        // is a receipt computed from the stored order with the current costDifference.
        initialEstimate?.let {
            onBusWSOrderReestimate(BusOrderReestimate(it))
        } ?: run {
            if (orderId != null) {
                val order = orderRepository.store.findAnyOrderById(orderId)
                if (order != null) {
                    val ride = order.distanceRef.get() as QuanetroFare?
                    if (ride != null) {
                        recalculate(orderId, ride, selectCalculator(order), costDifference)
                    }
                }
            }
        }

        // Every value the loading flow emits republishes the bonus state.
        featureFlags.loading.onEach { publishState(this) }.launchIn(scope())
    }


    // start() under the names the taximeter screens call it by
    fun initialize() = start()
    fun onAttached() = start()

    override fun onDestroy() {
        bus.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBusOrderCompleted(event : BusOrderCompleted){
        // Events for other orders are ignored; the matching one removes this screen's router.
        if(orderId != null && orderId == event.orderId) {
            val orderRouter = router() as OrderFinishRouter
            Navigation.removeRouter(orderRouter, true)
        }
    }



    fun recalculate(id : Long, ride : QuanetroFare, calculator : QuanetroFare?, delta : BigDecimal?)  {


        val order = orderRepository.store.findAnyOrderById(id) ?: return


        // The server computes the receipt, given bonuses as the paid amount, or the order's
        // approximate cost when no bonuses are set.
        if ((featureFlags.loading.value as Boolean)) {

           WSOrderReestimate.request(id, ride, calculator, delta, estimate?.bonuses ?: order.approxCost)

        } else {

            // Local path: total = cost + delta - paid. For example, cost 600, delta -50 and
            // bonuses 100 give toPay 550 and total 450; with no delta, toPay is the raw cost.
            val cost = (order.distanceRef.get() as QuanetroFare).getTotalAmount2(order)
            val paymentType         =     order.paymentType

            // Each route point contributes its formatted text, else its info; points with neither
            // are dropped.
            val route: List<String> = order.route?.route.orEmpty().mapNotNull {
                it.formatted ?: it.info
            }

            val toPay: BigDecimal? = if (delta != null) cost.plus(delta) else cost
            val paid: BigDecimal? = estimate?.bonuses ?: order.approxCost
            val total: BigDecimal? = if (paid != null && toPay != null) toPay.minus(paid) else toPay
            val items = Collections.emptyList<ReceiptItem>()
            val e = Receipt(paymentType, total, null, toPay, paid, items, route)
            val reestimate  = BusOrderReestimate(e)
            // Otto delivers this to registered subscribers, including this presenter's
            // onBusWSOrderReestimate, so local and server receipts take the same path.
            bus.post(reestimate)
        }
    }

    @Subscribe
    fun onBusOrderUpdated(event : BusOrderUpdated) {

        // An update to this order closes both edit dialogs.
        if(orderId != null && event.order.id == orderId){
            router() as OrderFinishRouter
            Navigation.removeByTag("tag_dialog_edit_bonuses")
            router() as OrderFinishRouter
            Navigation.removeByTag("tag_dialog_edit_total_cost")


                orderRepository.store.findAnyOrderById(orderId)?.let {
                    val tariffType = it.tariffType
                    if (tariffType == 8) {
                        if (tariffType != 4) {
                            (router() as OrderFinishRouter).isCacheable()
                            return
                        }
                        val ride : QuanetroFare = it.distanceRef.get() as QuanetroFare
                        recalculate(orderId, ride, selectCalculator(it), costDifference )
                    }
                }

        }
    }


    @Subscribe
    fun onBusWSOrderReestimate(event: BusOrderReestimate) {

        // Every re-estimate closes both edit dialogs, whichever order it belongs to.
        router() as OrderFinishRouter
        Navigation.removeByTag("tag_dialog_edit_bonuses")
        router() as OrderFinishRouter
        Navigation.removeByTag("tag_dialog_edit_total_cost")


        // Receipt handling is left to ReestimateCoroutine, launched in scope() with the event and
        // this presenter.
        scope().launch { ReestimateCoroutine(event, this@OrderFinishPresenter).run() }
    }
}
