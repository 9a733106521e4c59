/*
 * Stores the picked date, shows it on the head Filter as a day and month name, and starts a first
 * load.
 */
package app.obnobex

import app.tickets.Filter
import org.joda.time.LocalDate

class SetDateAction(
    private val presenter: ObnoBexPresenter,
    private val year: Int,
    private val month: Int,
    private val day: Int
) {
    suspend fun run() {
        // The picker delivers a zero-based month
        presenter.date = LocalDate(
            year,
            month + 1,
            day
        )
        // The date was stored before this check, so it is kept even when the head item is not a
        // Filter.
        val obj = presenter.tickets.value.items[0]
        val filter = obj as? Filter ?: return
        val date = presenter.date!!
        // The pattern dd MMMM gives a two-digit day followed by the full month name in the default
        // locale.
        val date1 = date.toString("dd MMMM")
        val updatedFilter = filter.copy(date = date1)
        presenter.updateFilter(updatedFilter)
        presenter.reload(true)
    }
}
