/*
 * Requests 10 closed tickets after presenter.lastHistoryItemId, then on the main thread appends
 * them to the presenter's list, advances that cursor and emits the inserted range. A failed
 * request is only printed and leaves the presenter unchanged.
 */
package selribex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchHistoryPageJob(private val presenter: SelriBexPresenter) {
    suspend fun fetchNextPage() {
        val nextPage = try {
            presenter.prinonoApi.getClosedDriverTickets(presenter.lastHistoryItemId, 10)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        withContext(Dispatchers.Main) {
            // An empty page changes nothing: no range is emitted and isLoaded keeps its value.
            if (nextPage.isNotEmpty()) {
                presenter.lastHistoryItemId = nextPage.last().id
                presenter.tickets.addAll(nextPage.map(presenter::toTicketItem))
                // The pair is start index and count, e.g. 12 rows after adding 10 gives (2, 10).
                presenter.insertedRangeFlow.emit(
                    Pair(presenter.tickets.size - nextPage.size, nextPage.size)
                )
                presenter.isLoaded = true
            }
        }
    }
}
