/*
 * Renders a transfer-money state onto its view. A null state changes nothing. A state without an
 * error code locks the form and shows the driver's name and the continue button. A state with an
 * error code opens an error dialog through the screen's router, and that dialog is tagged so a
 * later error replaces it instead of stacking on top.
 */
package app.transfer

import app.dialog.DialogBuilder
import app.dialog.DialogComponent
import app.dialogs.DialogFactory
import app.imageloader.QuanetroMenuLayout
import app.options.RequestConfig
import app.order.validation.TransferMoneyTuple as TransferMoneyModel
import app.ui.util.LayoutDirectionUtils
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyView

public fun applyTransferMoneyState(
    transferMoneyView: TransferMoneyView,
    transferMoneyModel: TransferMoneyModel?
) {
    if (transferMoneyModel != null) {
        LayoutDirectionUtils.applyLayoutDirection(transferMoneyView)
        if (transferMoneyModel.errorCode == null) {
            transferMoneyView.isInitialized = true
            transferMoneyView.guideline?.setGuidelineEnd(0)
            transferMoneyView.driverNameTextView.setText(transferMoneyModel.name)
            // The values 0 and 8 are View.VISIBLE and View.GONE, so the name card and continue
            // button appear while the fab is removed.
            transferMoneyView.driverNameCardView.setVisibility(0)
            transferMoneyView.driverEditText.setEnabled(false)
            transferMoneyView.amountEditText.setEnabled(false)
            transferMoneyView.continueButton.setVisibility(0)
            transferMoneyView.myFab.setVisibility(8)
        } else {
            // This fails with ClassCastException if the view's presenter is not a
            // TransferMoneyInteractor or its router is not a TransferMoneyRouter.
            val transferMoneyRouter: TransferMoneyRouter =
                (transferMoneyView.presenter as TransferMoneyInteractor).router() as TransferMoneyRouter

            // Only one limit error dialog is shown at a time
            if (Navigation.findByTag("limit_error_dialog") != null) {
                Navigation.removeByTag("limit_error_dialog")
            }

            val requestConfig = RequestConfig(
                title = Navigation.getAppContext()
                    .getString(R.string.fragment_transfer_money_error),
                message = Navigation.getAppContext()
                    .getString(R.string.fragment_transfer_money_error_subject),
                tag = Navigation.getAppContext().getString(R.string.ok_text),
                action = ActionRunnable(transferMoneyRouter, 0),
                callback = QuanetroMenuLayout(
                    transferMoneyRouter,
                    3
                )
            )

            val dialogBuilder = DialogFactory.createPresenter(
                transferMoneyRouter.component as DialogBuilder,
                "builder",
                requestConfig
            )

            val router = DefaultDialogRouter(dialogBuilder)
            // This name is the tag looked up and removed above, which is how the next error finds
            // and replaces this dialog.
            router.name = "limit_error_dialog"
            val presenter = dialogBuilder.getPresenter() as DialogComponent
            presenter.router = router
            Navigation.push(router, false)
        }
    }
}
