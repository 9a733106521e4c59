/*
 * Applies a new tag selection to the ticket list. It stores the selection on the presenter,
 * rebuilds the tags of the head Filter and starts a first load.
 */
package app.obnobex

import app.tickets.DriverTags
import app.tickets.Filter

class ApplyTagsFilter(
    private val presenter: ObnoBexPresenter,
    private val tags: List<String>?
) {
    suspend fun run() {
        val obj = presenter.tickets.value.items[0]
        // If the head item is not a Filter, nothing happens and the tags are not even stored; an
        // empty list throws.
        val filter = obj as? Filter ?: return
        presenter.tags = tags
        var isDriver = false
        var isPassenger = false
        var isCargo = false
        // Map the selected tag names onto the filter's flags
        tags?.forEach {
            when (it) {
                "Passenger" -> isDriver = true
                "Package" -> isPassenger = true
                "Cargo" -> isCargo = true
            }
        }
        val updatedFilter = filter.copy(
            tags = if (tags != null) {
                DriverTags(
                    isDriver,
                    isCargo,
                    isPassenger
                )
            } else null
        )
        presenter.updateFilter(updatedFilter)
        presenter.reload(true)
    }
}
