/*
 * Turns text typed into a fare-editing field into a recalculation on the order-finish presenter,
 * rather than a plain yes/no check. The mode set at construction sends input either to a bonus
 * edit or to a total override. A bonus edit rewrites the bonuses on the presenter's current
 * estimate. A total override stores the difference from the initial cost. Both then call the
 * presenter's recalculate with the order's distance fare and the chosen calculator. Every path
 * returns false, so the effect lies only in the presenter state changed.
 */
package app.callbacks

import app.inputfield.Validator
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter
import java.math.BigDecimal

class FareInputListener(val router: OrderFinishRouter, val mode : Int) : Validator {

    override fun validate(compound: String?): Boolean {


        // Mode 0 edits bonuses; any other value is treated as a total override.
        when(mode){
            0 -> return validateEstimate(compound)

            else -> return validateOverrideTotal(compound)
        }

    }

    private fun validateEstimate(compound: String?): Boolean {
        val presenter = router.interactor.getPresenter() as OrderFinishPresenter

        val  orderId    =  presenter.orderId ?: return false

        // Malformed text counts as zero bonuses instead of aborting, so the recalculation still
        // runs.
        val bonuses     =               try {  BigDecimal(compound!!) } catch (e : NumberFormatException) {
                                            e.printStackTrace()
                                            BigDecimal.ZERO
                                        }

        val order       =                   presenter.orderRepository.store.findAnyOrderById(orderId)  ?: return false
        val ride        =                   order.distanceRef.get() as QuanetroFare? ?: return false
        val estimate    =                   presenter.estimate
        // With no estimate yet the copy is null, so the presenter's estimate stays null.
        val receipt     = estimate?.copy(bonuses = bonuses)

        presenter.estimate = receipt
        presenter.recalculate(
            orderId,
            ride,
            OrderFinishPresenter.selectCalculator(order),
            presenter.costDifference
        )

        return false
    }


    private fun validateOverrideTotal(compound: String?): Boolean {
        val presenter = router.interactor.getPresenter() as OrderFinishPresenter

        val orderId =  presenter.orderId ?: return false

        val cost    =      try {  BigDecimal(compound!!) }
                        catch (e :NumberFormatException){e.printStackTrace();  return false}




        val order       =                   presenter.orderRepository.store.findAnyOrderById(orderId)  ?: return false
        val ride        =                   order.distanceRef.get() as QuanetroFare? ?: return false

        val initialCost: BigDecimal? = presenter.initialCost

        // Without an initial cost nothing is stored or recalculated.
        initialCost?.let {

            // Both branches give cost minus initial cost: initial 500 and entered 450 gives
            // -(500-450) = -50, entered 620 gives 120.
            val delta = if (it < cost) cost.minus(it)

                        else it.minus(cost).negate()

            presenter.costDifference = delta

            presenter.recalculate(
                orderId,
                ride,
                OrderFinishPresenter.selectCalculator(order),
                presenter.costDifference
            )
        }

        return false
    }
}
