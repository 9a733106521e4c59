/*
 * After a one-second wait, marks shiftLiveData true, then on the main dispatcher builds a dialog
 * asking the driver to start a shift. The dialog's button is wired to an OfferActionListener with
 * code 0. The dialog view, its router and its presenter are linked before the router is pushed
 * onto Navigation.
 */
package app.offer

import app.options.RequestConfig
import app.dialogs.DialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferRouter

internal suspend fun OfferPresenter.showOfferDelayed() {
    delay(1000)

    shiftLiveData.value = true

    withContext(Dispatchers.Main) {
        // Suspends once so other work queued on the main dispatcher can run before the dialog is
        // built.
        yield()

        // An unchecked cast, which throws ClassCastException if the presenter's router is not an
        // OfferRouter.
        val offerRouter = router as OfferRouter

        val context = Navigation.getAppContext()
        val message = context
            .getString(R.string.dialog_auto_offer_need_start_shift_message)

        val tag = context
            .getString(R.string.dialog_auto_offer_start_shift)

        val dialogConfig = RequestConfig(
            message = message,
            buttonText = tag,
            onButtonClick = OfferActionListener(offerRouter, 0)
        )

        val dialogView = DialogFactory.create(offerRouter.component, "builder", dialogConfig)
        val dialogRouter = DefaultDialogRouter(dialogView).apply {
            name = "DialogNeedStartShift"
        }
        val defaultDialogPresenter = dialogView.presenter
        // The presenter receives its router before the push, so it is already set when navigation
        // shows the dialog.
        defaultDialogPresenter.router = dialogRouter
        Navigation.push(dialogRouter, true)
    }
}
