/*
 * Shows a card-deletion confirmation dialog whose OK action calls deleteCard with the given id.
 * The new dialog gets its own router, which is then pushed onto Navigation.
 */
package withdrawal.ui

import app.dialog.ClickListener
import app.dialog.DialogBuilder
import app.dialogs.DialogFactory
import app.options.RequestConfig
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter

suspend fun WithdrawalPresenter.deleteCardDialogAction(
    cardName: String,
    cardId: String
) {
    val action: () -> Unit = {
        deleteCard(cardId)
    }

    val context = Navigation.getAppContext()
    val title = context.getString(R.string.withdrawal_delete_card_confirmation_title)
    val message = context.getString(R.string.withdrawal_delete_card_confirmation_message, cardName)
    val okButton = context.getString(R.string.ok)
    val cancelButton = context.getString(R.string.cancel_button)

    // The OK label goes in as tag and the cancel label as subtitle. The cast throws
    // ClassCastException if router.component is not a DialogBuilder.
    val dialog = DialogFactory.createDialog(
        router.component as DialogBuilder,
        "builder",
        RequestConfig(
            title = title,
            message = message,
            tag = okButton,
            subtitle = cancelButton,
            action = ClickListener(action)
        )
    )
    val dialogRouter = DefaultDialogRouter(dialog)
    // The presenter is linked to its router and the router is named before Navigation.push shows
    // it.
    dialog.presenter.router = dialogRouter
    dialogRouter.name = "dialog_confirm_withdrawal"
    Navigation.push(dialogRouter, true)
}
