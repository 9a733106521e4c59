/*
 * Turns a list of payment providers into rows on the payments sheet. PaymentsView collects its
 * providers flow with this object. Each emitted list reaches invoke, which wraps the list in a
 * fresh renderer and calls render. Render walks the list in order and adds one row per provider:
 * ordinal 0 gives a Qiwi row, ordinal 1 gives a card row, and higher ordinals add nothing. Each
 * row carries a PaymentOptionLambda, so tapping it records the choice and opens the payment.
 */
package app.base

import payment.PaymentItemViewData
import payment.PaymentProvider
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.payments.PaymentsView

class PaymentOptionsRenderer(
    val options: List<PaymentProvider>,
    val view: PaymentsView,
) : Function2<Any?, kotlin.coroutines.Continuation<Any?>, Any?> {

    /**
     * The form PaymentsView collects the providers flow with (FlowCollector.observeFlow): each
     * emitted list of providers is rendered as rows; completion is not used.
     */
    constructor(view: PaymentsView, completion: kotlin.coroutines.Continuation<*>?) : this(emptyList(), view)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(providers: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // The cast is unchecked. A list holding other element types fails only when render reads
        // ordinal, and an emitted empty list adds no rows.
        PaymentOptionsRenderer(providers as List<PaymentProvider>, view).render()
        // Returning Unit instead of a suspension marker lets the collector go straight on to the
        // next emission.
        return Unit
    }

    fun render() {
        for (provider in options) {
            val paymentsView = view
            when (provider.ordinal) {
                0 -> {
                    val string = paymentsView.resources.getString(R.string.pay_qiwi_header)
                    val item = PaymentItemViewData(string, R.drawable.ic_qiwi_logo)
                    // Option 1 here becomes stored value 0 in PaymentOptionLambda.
                    paymentsView.addPaymentItem(item, PaymentOptionLambda(paymentsView, 1))
                }

                1 -> {
                    val string = paymentsView.resources.getString(R.string.pay_visa_card)
                    val item = PaymentItemViewData(string, R.drawable.ic_card)
                    // Option 0 here becomes stored value 1 in PaymentOptionLambda.
                    paymentsView.addPaymentItem(item, PaymentOptionLambda(paymentsView, 0))
                }
            }
        }
    }
}
