/*
 * Holds the news list items and a change signal for the news screen, along with the database and
 * months for the helpers that read news and mark it read.
 */
package app.prinono.list

import app.common.RibInteractor
import app.imageloader.CarInfoCallback
import app.presenter.BasePresenter
import db.AppDatabase
import kotlinx.coroutines.flow.MutableSharedFlow
import labels.TicketItem

/**
 * Presenter of the news list screen: the news kept in the local database, as list items, and a
 * signal sent after each change of the list (see TicketListLoader).
 */
class TicketRepository(val db: AppDatabase, val months: CarInfoCallback) : BasePresenter(), RibInteractor {
    val tickets = ArrayList<TicketItem>()
    /**
     * A default MutableSharedFlow has no replay or buffer, so emit waits for current collectors
     * and a collector that starts later misses earlier signals.
     */
    val updates = MutableSharedFlow<Any>()

    // The same list and signal, under the names the news view reads.
    val newsItems get() = tickets
    val newsUpdates get() = updates
}
