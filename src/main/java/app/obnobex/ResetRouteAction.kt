/*
 * Runs one filter action for the origin. CLEAR drops both the origin's timestamp, which
 * TicketLoader sends as the from filter, and its address, then reloads from the first page. Any
 * other action runs the origin addresses coroutine on Main.
 */
package app.obnobex

import app.tickets.Filter
import app.tickets.SelectionAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetRouteAction(
    private val action: SelectionAction,
    private val presenter: ObnoBexPresenter
) {
    /**
     * CLEAR drops the chosen origin and its text in the filter. Any other action opens the
     * addresses screen for the origin on the main thread.
     */
    suspend fun run() {
        if (action != SelectionAction.CLEAR) {
            withContext(Dispatchers.Main) {
                // Called directly without a continuation, so its body runs inline inside this
                // withContext.
                OpenTicketCoroutine(presenter, null).invokeSuspend(Unit)
            }
        } else {
            presenter.fromTimestamp = null
            presenter.fromAddress = null
            val filter = presenter.tickets.value.items[0] as? Filter
            if (filter != null) {
                presenter.updateFilter(filter.copy(origin = null))
            }
            presenter.reload(true)
        }
    }
}
