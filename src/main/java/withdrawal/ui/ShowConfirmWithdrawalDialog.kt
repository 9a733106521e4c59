/*
 * Builds and pushes a dialog that asks the user to confirm withdrawing the amount to the given
 * card. Confirming calls viewModel.onConfirm with the card id. The texts come from the app
 * context's resources. The dialog is built by DialogFactory from the withdrawal router's component
 * and wrapped in a tagged DefaultDialogRouter. Its presenter is linked to that router before the
 * push. ConfirmWithdrawal runs this on the main dispatcher.
 */
package withdrawal.ui

import android.content.Context
import app.dialog.DialogBuilder
import app.dialogs.DialogFactory
import app.options.RequestConfig
import app.withdrawal.CardPaymentMethod
import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalRouter

class ShowConfirmWithdrawalDialog(
    private val viewModel: WithdrawalViewModel,
    private val card: CardPaymentMethod,
    private val amount: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if the current router is not a WithdrawalRouter.
        val router = viewModel.getRouter() as WithdrawalRouter
        val onConfirm: (String) -> Unit = viewModel::onConfirm
        val id = card.id
        val number = card.cardNumber
        val context: Context = Navigation.getAppContext()
        val title = context.getString(R.string.withdrawal_confirm_dilaog_title)
        // The card number and the amount text fill the message's two format arguments, in that
        // order.
        val message = context.getString(R.string.withdrawal_confirm_dilaog_message, number, amount)
        val positive = context.getString(R.string.withdrawal_confirm_dilaog_confirm)
        val negative = context.getString(R.string.cancel_button)
        // The confirm callback captures only the card id.
        val config = RequestConfig(title, message, positive, negative, { onConfirm(id) })
        val builder = router.component as DialogBuilder
        val popup = DialogFactory.build(builder, "builder", config)
        val request = DefaultDialogRouter(popup)
        request.tag = "dialog_confirm_withdrawal"
        val dialog = popup.getPresenter()
        // The presenter gets its router before Navigation.push, so the link exists when the dialog
        // is shown.
        dialog.router = request
        Navigation.push(request, true)
    }
}
