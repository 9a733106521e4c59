/*
 * Handles the tags chip. CLEAR drops both the stored tags and the head Filter's tags, then
 * reloads; any other action opens the tag picker instead.
 */
package app.obnobex

import app.tickets.Filter
import app.tickets.SelectionAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearTicketsAction(
    private val action: SelectionAction,
    private val presenter: ObnoBexPresenter
) {
    suspend fun run() {
        if (action != SelectionAction.CLEAR) {
            // Any other action opens the tag picker on the main thread
            withContext(Dispatchers.Main) {
                TicketTagsAttacher(presenter).run()
            }
        } else {
            // The stored tags are cleared and the list reloaded even when the head item is not a
            // Filter; only the filter update is skipped.
            presenter.tags = null
            val obj = presenter.tickets.value.items[0]
            val filter = obj as? Filter
            if (filter != null) {
                val updatedFilter = filter.copy(tags = null)
                presenter.updateFilter(updatedFilter)
            }
            presenter.reload(true)
        }
    }
}
