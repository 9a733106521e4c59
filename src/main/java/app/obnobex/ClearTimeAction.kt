/*
 * Handles the time chip. CLEAR drops both the stored time and the head Filter's time, then
 * reloads; any other action opens the time picker instead.
 */
package app.obnobex

import app.tickets.Filter
import app.tickets.SelectionAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearTimeAction(
    private val action: SelectionAction,
    private val presenter: ObnoBexPresenter
) {
    suspend fun run() {
        if (action != SelectionAction.CLEAR) {
            // Any other action opens the time picker on the main thread
            withContext(Dispatchers.Main) {
                TimePickerAttacher(presenter).run()
            }
        } else {
            // The stored time is cleared and the list reloaded even when the head item is not a
            // Filter; only the filter update is skipped.
            presenter.time = null
            val obj = presenter.tickets.value.items[0]
            val filter = obj as? Filter
            if (filter != null) {
                val updatedFilter = filter.copy(time = null)
                presenter.updateFilter(updatedFilter)
            }
            presenter.reload(true)
        }
    }
}
