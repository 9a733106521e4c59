/*
 * Mirrors the origin reset, but for the destination. CLEAR nulls toTimestamp, which TicketLoader
 * sends as the to filter, and toAddress, clears the destination in the filter row and reloads from
 * the first page. Otherwise the destination addresses coroutine runs inline on Main.
 */
package app.obnobex

import app.tickets.Filter
import app.tickets.SelectionAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetTimeFilterAction(
    private val action: SelectionAction,
    private val presenter: ObnoBexPresenter
) {
    /**
     * CLEAR drops the chosen destination and its text in the filter. Any other action opens the
     * addresses screen for the destination on the main thread.
     */
    suspend fun run() {
        if (action != SelectionAction.CLEAR) {
            withContext(Dispatchers.Main) {
                OpenPrimaryTicketCoroutine(presenter, null).invokeSuspend(Unit)
            }
        } else {
            presenter.toTimestamp = null
            presenter.toAddress = null
            val filter = presenter.tickets.value.items[0] as? Filter
            if (filter != null) {
                presenter.updateFilter(filter.copy(destination = null))
            }
            presenter.reload(true)
        }
    }
}
