/*
 * Handles a tap on a payment row: it reads the node behind the payments sheet's view model, stores
 * the chosen payment in its value, and asks the payments router to open it. The option passed in
 * is the reverse of the stored value. Option 0 stores 1, and any other option stores 0.
 */
package app.base

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.ribs.payments.PaymentsRouter
import ru.aldera.hivetaxidriverapp.ribs.payments.PaymentsView

class PaymentOptionLambda(
    val view: PaymentsView,
    val option: Int,
) : Function0<Unit> {

    override fun invoke() {
        val sheet: BaseBottomSheet<*, *> = view
        when (option) {
            0 -> {
                val model = sheet.viewModel
                val vm = model as BaseNode
                // The card row passes option 0, so the card choice is stored as 1, and
                // PaymentsView.onContentReady later reads this value.
                vm.value = 1
                (vm.getRouter() as PaymentsRouter).openPayment()
            }

            else -> {
                val model = sheet.viewModel
                val vm = model as BaseNode
                // The Qiwi row passes option 1, which falls into this branch and stores 0.
                vm.value = 0
                (vm.getRouter() as PaymentsRouter).openPayment()
            }
        }
    }
}

// Opening the chosen payment dismisses the sheet; once it is hidden, PaymentsView.onContentReady
// opens the payment that value names.
private fun PaymentsRouter.openPayment() = isCacheable()
