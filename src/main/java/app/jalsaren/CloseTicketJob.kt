/*
 * Asks the owner's API to close its ticket and, only if that call succeeds, runs
 * TicketCloseCoroutine for the owner on the main dispatcher.
 */
package app.jalsaren

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloseTicketJob(private val owner: TicketInfoPresenter) {

    suspend fun run() {
        try {
            owner.api.closeTicket(owner.ticketId)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
        withContext(Dispatchers.Main, TicketCloseCoroutine(owner, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

}
