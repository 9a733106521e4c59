/*
 * Applies one reestimate event to the order-finish presenter. A missing receipt is only reported
 * to Crashlytics with the order id. Otherwise the receipt fills unset costs, is emitted on the
 * presenter's event channel, may trigger the payment dialog on the main dispatcher, and is then
 * stored before the presenter state is published.
 */
package app.callbacks

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderReestimate

class ReestimateCoroutine(
    private val reestimate: BusOrderReestimate,
    private val presenter: OrderFinishPresenter
) {

    suspend fun run() {

        val estimate = reestimate.receipt

        if (estimate == null) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("пришёл пустой реестимэйт: заказ ${presenter.orderId}"))
            return
        }

        presenter.apply {
            // initialCost keeps its first value; while it is null it takes total, or toPay when
            // total is null.
            initialCost = initialCost
                ?: (estimate.total ?: estimate.toPay)

            if (pendingCost == null) {
                val bonus = estimate.bonuses
                // A zero, negative or null bonus leaves pendingCost null, so a later reestimate
                // can still set it.
                if (bonus != null && bonus > BigDecimal.ZERO) {
                    pendingCost = bonus
                }
            }

            extraCost = estimate.bonuses

            eventChannel.emit(estimate)

            // the payment dialog is shown only for the first reestimate
            if (this.estimate == null && initialEstimate?.paymentType != null) {
                withContext(Dispatchers.Main) {
                    PaymentDialogCoroutine(this@ReestimateCoroutine.presenter).run()
                }
            }

            // Stored only after the dialog check, which relies on estimate still being null on the
            // first call.
            this.estimate = reestimate.receipt
        }.let { OrderFinishPresenter.publishState(it) }

    }

}
