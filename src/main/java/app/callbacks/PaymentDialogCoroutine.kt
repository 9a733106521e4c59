/*
 * Shows a dialog telling the driver which payment method the order uses. run reads the payment
 * type from the presenter's initial estimate, picks the matching localized message, and builds the
 * dialog through DialogFactory from the finish router's component. It then hands the dialog's
 * interactor its DefaultDialogRouter and pushes that router onto Navigation. The presenter must
 * already hold an initial estimate, or the non-null assertion throws.
 */
package app.callbacks

import app.dialog.DialogBuilder as DefaultDialogBuilder
import app.dialog.DialogComponent as DefaultDialogInteractor
import app.options.RequestConfig
import app.dialogs.DialogFactory

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter

class PaymentDialogCoroutine(
    private val presenter: OrderFinishPresenter
) {

    suspend fun run() {
        val router = presenter.router as OrderFinishRouter
        val paymentType = presenter.initialEstimate!!.paymentType

        // Uses the activity context for the title and message when one is attached, and the
        // application context otherwise.
        val context = Navigation.activity ?: Navigation.appContext
        // Any payment type other than "credit_card" or "cashless" gets the cash message.
        val msg = when (paymentType) {
            "credit_card" -> context.getString(R.string.order_payment_selected_card)
            "cashless" -> context.getString(R.string.order_payment_selected_contractor)
            else -> context.getString(R.string.order_payment_selected_cash)
        }
        val title = context.getString(R.string.order_payment_selected_title)
        val button = Navigation.appContext
            .getString(R.string.ok)

        val dialog = DialogFactory.create(
            router.component as DefaultDialogBuilder,
            "builder",
            RequestConfig(title, msg, button)
        )
        val dialogRouter = DefaultDialogRouter(dialog).apply {
            tag = "tag_dialog_selected_payment_method"
        }
        (dialog.interactor() as DefaultDialogInteractor).router = dialogRouter

        Navigation.push(dialogRouter, false)
    }

}
