/*
 * Stores the picked time, shows it on the head Filter as HH:mm and starts a first load.
 */
package app.obnobex

import app.tickets.Filter
import org.joda.time.LocalTime

class SetTimeAction(
    private val presenter: ObnoBexPresenter,
    private val hour: Int,
    private val minute: Int
) {
    suspend fun run() {
        presenter.time = LocalTime(hour, minute)
        val obj = presenter.tickets.value.items[0]
        val filter = obj as? Filter ?: return
        val date = presenter.time!!
        // For example, hour 9 and minute 5 give 09:05 in 24-hour form.
        val timeStr = date.toString("HH:mm")
        val updatedFilter = filter.copy(time = timeStr)
        presenter.updateFilter(updatedFilter)
        presenter.reload(true)
    }
}
