/*
 * Runs one filter action for the date. CLEAR resets the presenter's date, updates the filter row
 * and reloads from the first page. Any other action builds a date picker, seeded with the current
 * date and reporting to this screen's presenter, and pushes it.
 */
package app.obnobex

import app.datepicker.DatePickerBuilder
import app.datepicker.DatePickerComponent
import app.datepicker.DatePickerListener
import app.tickets.Filter
import app.tickets.SelectionAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.datepicker.DatePickerRouter
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter

class ClearFilterAction(
    private val action: SelectionAction,
    private val presenter: ObnoBexPresenter
) {
    /**
     * CLEAR drops the chosen date and its text in the filter. Any other action opens the date
     * picker on the main thread, starting from the chosen date.
     */
    suspend fun run() {
        if (action != SelectionAction.CLEAR) {
            withContext(Dispatchers.Main) {
                // This screen's component also serves as the date picker builder, and its
                // presenter is the picker's listener.
                val router = presenter.router as ObnoBexRouter
                val builder = router.component as DatePickerBuilder
                val listener = router.component.presenter as DatePickerListener
                val component = builder.schedule.withDate(presenter.date).withDataSource(listener).build()
                val pickerRouter = DatePickerRouter(component)
                (component.presenter as DatePickerComponent).router = pickerRouter
                Navigation.push(pickerRouter, false)
            }
        } else {
            presenter.date = null
            // This branch runs on the caller's dispatcher, not Main. If item 0 is not a Filter,
            // the row stays as it is and only the reload runs.
            val filter = presenter.tickets.value.items[0] as? Filter
            if (filter != null) {
                presenter.updateFilter(filter.copy(date = null))
            }
            presenter.reload(true)
        }
    }
}
