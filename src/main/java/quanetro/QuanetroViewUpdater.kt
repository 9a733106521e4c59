/*
 * Redraws a QuanetroHiveView's order panel from the stored order, picking the layout by tariff
 * type and timing everything against the shared clock DateUtils.startTimeMillis. Tariff types 2
 * and 3 show a countdown or overrun timer measured from pauseStart. Every other type shows the
 * ride info panel and a row for another pending order. Type 4 with a tariff also gets fare, ride
 * time, distance and speed. A missing order makes the screen leave through its router.
 */
package quanetro

import android.text.Html
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.QuanetroHiveLayout
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView
import app.format.formatKm
import app.ui.util.DateUtils
import app.ui.util.UiUtils
import java.util.Locale
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare

/**
 * Called once per tick with a value it ignores; re-reads the order from the store each time and
 * redraws the quanetro screen from it.
 */
class QuanetroViewUpdater(private val view: QuanetroHiveView) : (Long) -> Unit {

    override fun invoke(it: Long) {
        val driverState = view.driverState
        val calc1 = driverState.store.findAnyOrderById(view.orderId())
        // When the order has left the store, exitToParent is called and the method returns before
        // any view is touched.
        if (calc1 == null) {
            val viewModel = (view.viewModel as QuanetroHiveInteractor)
            val robotoInter1 = (viewModel.router as QuanetroHiveRouter)
            robotoInter1.exitToParent()
            return
        }
        when (calc1.tariffType) {
            2 -> {
                view.rideInfoView.visibility = View.GONE
                view.vDelay.visibility = View.GONE
                calc1.startTime?.let {
                    // The delay row shows only when startTime is less than one whole second ahead.
                    // At 30 s ahead it stays hidden, and at 500 ms ahead integer division gives 0,
                    // so it shows.
                    view.vDelay.visibility = if ((it.millis - DateUtils.startTimeMillis) / 1000 > 0L) View.GONE else View.VISIBLE
                }
                // These are whole seconds until pauseStart. A positive value counts down in the
                // text_good color, while zero or a negative value is shown as its absolute value
                // in text_danger.
                val delay = (calc1.pauseStart.millis - DateUtils.startTimeMillis) / 1000
                if (delay > 0) {
                    view.statusText.text = view.resources.getString(R.string.order_work_time_to_go)
                    view.statusText.visibility = View.VISIBLE
                    val color = ContextCompat.getColor(view.context, R.color.text_good)
                    view.statusText.setTextColor(color)
                    view.timeValue.setTextColor(color)
                    view.showTime(delay)
                } else {
                    view.statusText.text = view.resources.getString(R.string.order_work_time_delay)
                    view.statusText.visibility = View.VISIBLE
                    view.showTime(-delay)
                    val color = ContextCompat.getColor(view.context, R.color.text_danger)
                    view.statusText.setTextColor(color)
                    view.timeValue.setTextColor(color)
                }
            }
            3 -> {
                calc1.let {
                    view.vDelay.visibility = View.GONE
                    view.rideInfoView.visibility = View.GONE
                    // The sign rule is the same as for type 2, but the two cases are labelled free
                    // idle and paid idle.
                    val s = (it.pauseStart.millis - DateUtils.startTimeMillis) / 1000
                    if (s > 0L) {
                        val color = ContextCompat.getColor(view.context, R.color.text_good)
                        view.statusText.setTextColor(color)
                        view.timeValue.setTextColor(color)
                        view.showTime(s)
                        view.statusText.setText(R.string.order_work_free_idle)
                        view.statusText.visibility = View.VISIBLE
                    } else {
                        view.showTime(-s)
                        view.statusText.setText(R.string.order_work_paid_idle)
                        view.statusText.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(view.context, R.color.text_danger)
                        view.statusText.setTextColor(color)
                        view.timeValue.setTextColor(color)
                    }
                }
            }
            else -> {
                view.statusText.visibility = View.GONE
                view.vDelay.visibility = View.GONE
                view.rideInfoView.visibility = View.VISIBLE
                val context1 = view.context

                // The status color is reset from the theme because a type 2 or type 3 tick may
                // have left a good or danger color set.
                val color = UiUtils.resolveThemeAttr(context1, R.attr.color_text_primary)
                view.statusText.setTextColor(color)
                val viewBinding = view.binding
                // Fetched again here; only tariff type 4 with quanetro data gets the running
                // fare, time, distance and speed.
                val order = driverState.store.findAnyOrderById(view.orderId())
                // running quanetro: show fare, elapsed time, distance and speed
                if (order != null && order.tariffType == 4 && order.tariff != null) {
                    // The fare held in distanceRef is the default. The one in timeRef replaces it
                    // only when the order is calculated and that fare exists.
                    var fare = order.distanceRef.get() as QuanetroFare?
                    val alternativeFare = order.timeRef.get() as QuanetroFare?
                    try {
                        if (order.calculated && alternativeFare != null) {
                            fare = alternativeFare
                        }
                        if (fare == null) {
                            // With no fare, the fare field shows a title string and the ride info
                            // panel is hidden again.
                            view.timeValue.text = view.resources.getString(R.string.ftx_title)
                            view.rideInfoView.visibility = View.GONE
                        } else {
                            val cost = fare.getTotalAmount2(order).toFloat()
                            // Below 1000 the cents are drawn as an underlined superscript: 123.5
                            // gives "123" plus 12350 % 100 = 50, and "%02d" turns 7 cents into
                            // "07". From 1000 upward the value is rounded, so 1234.5 shows "1235".
                            if (cost < 1000f) {
                                val cents = (100 * cost).toInt() % 100
                                val spanned = Html.fromHtml(
                                    String.format(
                                        cost.toInt().toString() + "<sup><small><u>%02d</u></small></sup>",
                                        cents
                                    )
                                )
                                view.timeValue.text = spanned
                            } else {
                                view.timeValue.text = "" + (cost + 0.5f).toInt()
                            }
                            view.timeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
                            // Elapsed seconds since pauseEnd become h:mm:ss. For example, 3725 s
                            // gives hours 1, minutes 2 and seconds 5, shown as "1:02:05". Under an
                            // hour the minutes are left unpadded, so 125 s shows "2:05".
                            val elapsed = (DateUtils.startTimeMillis - order.pauseEnd.millis) / 1000
                            var minutes = (elapsed / 60).toInt()
                            val seconds = (elapsed % 60).toInt()
                            val hours = minutes / 60
                            if (hours > 0) {
                                minutes %= 60
                            }
                            val paddedMinutes = (if (minutes < 10) "0" else "") + minutes
                            val hoursAndMinutes = if (hours > 0) "$hours:$paddedMinutes" else "" + minutes
                            val paddedSeconds = (if (seconds < 10) "0" else "") + seconds
                            if ((viewBinding as QuanetroHiveLayout).rideStatsContainer.visibility != View.VISIBLE) {
                                viewBinding.rideStatsContainer.visibility = View.VISIBLE
                            }
                            view.vRideTime.text = String.format("%s:%s", hoursAndMinutes, paddedSeconds)
                            // The value passed to formatKm is totalDistance divided by 1000.
                            view.vRideDist.text = formatKm(fare.lastState.totalDistance / 1000f)
                            val location = view.locationProvider.lastLocation()
                            // Speed is truncated to an Int before it is scaled by 3600/1000. For
                            // example, 13.9 becomes 13 and is shown as 46. With no location the
                            // speed shows 0.
                            val speed = if (location != null) location.speed.toInt() * 3600 / 1000 else 0
                            view.vRideSpeed.text = String.format(Locale.getDefault(), "%d", speed)
                            view.showFare(fare)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // When another pending order exists, its placement row is shown and its first
                // state's text becomes the address. A null states list or null text leaves the
                // previous address in place.
                val calc2 = view.findOtherPendingOrder(view.orderId())

                if (calc2 != null) {
                    view.vReleaseOrderPlacement.visibility = View.VISIBLE
                    val first = calc2.states?.firstOrNull()
                    first?.text?.let { it1 -> view.vReleaseOrderAddress.text = it1 }
                } else {
                    view.vReleaseOrderPlacement.visibility = View.GONE
                }
            }
        }
    }
}
