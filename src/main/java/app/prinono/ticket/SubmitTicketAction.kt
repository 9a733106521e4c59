/*
 * Submits a new ticket built from the current view state and presenter fields, marking the state
 * as loading while the request runs. On success the presenter is notified on the main dispatcher.
 * On any exception the loading flag is cleared and, if a view is attached, a themed error snackbar
 * is shown. Either way loadJob is reset afterwards.
 */
package app.prinono.ticket

import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.util.isLightTheme
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.NewTicket
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketView

class SubmitTicketAction(
    private val interactor: PrinonoCreateTicketPresenter
) {

    suspend fun submit() {
        val state = interactor.viewState
        // With no current state there is nothing to submit, so it returns before the try and
        // loadJob is left untouched.
        val lastContent = state.value ?: return
        val startingContent = lastContent.copy(isLoading = true)
        interactor.viewState.value = startingContent

        try {
            try {
                // Any required field that is still null makes !! throw, and the catch below
                // handles that like a failed request; tags are sent as one comma-separated string,
                // or null.
                val newTicket = NewTicket(
                    interactor.pickupAddressId!!,
                    lastContent.origin!!,
                    interactor.dropoffAddressId!!,
                    lastContent.destination!!,
                    interactor.formatDateTime(),
                    interactor.cost!!,
                    lastContent.comment,
                    interactor.selectedCar!!,
                    interactor.tags?.joinToString(",")
                )

                val ticket = interactor.prinonoApi.createTicket(newTicket)

                withContext(Dispatchers.Main) {
                    interactor.onTicketCreated(ticket)
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // Copied from lastContent, the content from before loading began, with only the
                // loading flag turned off.
                val errorContent = lastContent.copy(isLoading = false)

                interactor.viewState.value = errorContent

                ((interactor.router as PrinonoCreateTicketRouter).currentView as PrinonoCreateTicketView?)?.let { view ->
                    val isLight = view.context.isLightTheme
                    // Colors are inverted against the theme, so a light theme gets dark-theme text
                    // and background and the snackbar stands out.
                    val textColor = if (isLight) ContextCompat.getColor(view.context, R.color.color_text_primary_dark_theme)
                    else ContextCompat.getColor(view.context, R.color.color_text_primary_light_theme)
                    val backgroundColor = if (isLight) ContextCompat.getColor(view.context, R.color.color_background_toolbar_dark_theme)
                    else ContextCompat.getColor(view.context, R.color.color_background_toolbar_light_theme)

                    Snackbar.make(view, R.string.prinono_create_ticket_message_error, Snackbar.LENGTH_LONG).let {
                        it.setTextColor(textColor)
                        it.setBackgroundTint(backgroundColor)
                        it.show()
                    }
                }
            }
        } finally {
            interactor.loadJob = null
        }
    }
}
