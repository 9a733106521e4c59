/*
 * Drives a countdown toward an order's deadline and publishes it through the state flow.
 * startListening registers on the bus and computes the first value. The first computation with a
 * future deadline starts collecting DateUtils.fallbackTime, and each emission recomputes the
 * countdown. Orders whose tariffName is "wait" switch to WaitingState instead. Bus events close
 * the router when the order is removed, and recompute when an update carries a tariffCode
 * different from the stored one. onDestroy unregisters from the bus.
 */
package app.lantaza

import app.presenter.BasePresenter
import app.driver.orders.DriverState
import app.orderpayment.LantaZaState
import app.orderpayment.TimeLeft
import app.orderpayment.WaitingState
import app.ui.util.DateUtils
import com.squareup.otto.Subscribe
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.lantaza.LantaZaRouter

class LantaZaPresenter(
    private val orderId: Long,
    private val orderReporistory: DriverState,
    private val bus: HiveBus
) : BasePresenter(), LantaZaInteractor {

    /**
     * Set once the tick collection is launched and never cleared here, so later calls reuse the
     * same collector instead of starting a second one.
     */
    private var timerJob: Job? = null

    /**
     * Starts as TimeLeft with null minutes and empty seconds until the first computation succeeds.
     */
    val state = MutableStateFlow(
        LantaZaState(
            waitingState = TimeLeft(minutes = null, seconds = "")
        )
    )

    /**
     * Starts as an empty string, not null, so an update with a null tariffCode still counts as
     * changed. It is set only when a parsed deadline is still in the future.
     */
    private val lastDeadline: AtomicReference<String?> = AtomicReference("")

    override fun startListening() {
        bus.register(this)
        scope.launch {
            updateCountdown()
        }
    }

    /**
     * Leaves the state unchanged when the order is missing, has no tariffCode, or its deadline has
     * passed.
     */
    private fun updateCountdown() {
        orderReporistory.store.findAnyOrderById(orderId)
            ?.let { order ->
                if (order.tariffName == "wait") {
                    state.value = LantaZaState(
                        waitingState = WaitingState()
                    )
                    // Returns from updateCountdown itself, so this call neither parses a deadline
                    // nor starts the tick collection.
                    return
                }

                val deadline = order.tariffCode

                if (deadline != null) {
                    val now = DateUtils.startTimeMillis

                    // Expects an ISO offset date-time string. A malformed value throws
                    // DateTimeParseException, and nothing here catches it.
                    val deadlineTime = OffsetDateTime.parse(deadline)
                    val deadlineDelta = deadlineTime.toInstant().toEpochMilli() - now

                    if (deadlineDelta >= 0) {

                        if (lastDeadline.get() != deadline) {
                            lastDeadline.set(deadline)

                        }

                        // Truncated whole seconds between the current time, taken in the system
                        // zone, and the deadline.
                        var remainingSeconds = ChronoUnit.SECONDS.between(
                            Instant.ofEpochMilli(DateUtils.startTimeMillis)
                                .atZone(ZoneId.systemDefault()).toOffsetDateTime(), deadlineTime
                        )

                        // For example, 125 seconds gives minutes 2 and seconds 5, shown as "2" and
                        // "5" with no zero padding. 45 seconds gives minutes 0, so minutes becomes
                        // null and seconds "45".
                        val minutes = remainingSeconds / 60
                        val seconds =
                            if (minutes == 0L) remainingSeconds else remainingSeconds % 60

                        state.value = LantaZaState(
                            waitingState = TimeLeft(
                                minutes = if (minutes == 0L) null else minutes.toString(),
                                seconds = seconds.toString()
                            )
                        )

                        // Recompute the countdown on every tick of the session time flow
                        if (timerJob == null) {
                            timerJob = DateUtils.fallbackTime
                                .onEach { updateCountdown() }
                                .launchIn(scope)
                        }
                    }
                }
            }
    }

    override fun onDestroy() {
        bus.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (event.orderId == orderId) {
            // The cast throws ClassCastException if the router is not a LantaZaRouter.
            Navigation.removeRouter(getRouter() as LantaZaRouter, true)
        }
    }

    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        scope.launch {
            val order = event.order
            if (order.id != orderId)
                return@launch

            // Only a changed deadline string triggers an immediate recompute. Otherwise the
            // running tick collection keeps the countdown current.
            if (lastDeadline.get() != order.tariffCode) {
                updateCountdown()
            }
        }
    }

}
