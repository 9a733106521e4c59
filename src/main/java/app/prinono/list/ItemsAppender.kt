/*
 * Adds the prepared ticket items to the repository's shared ticket list, then emits an update
 * signal.
 */
package app.prinono.list

import labels.TicketItem

class ItemsAppender(
    private val repository: TicketRepository,
    private val items: ArrayList<TicketItem>
) {

    suspend fun append() {
        repository.tickets.addAll(items)
        repository.updates.emit(Any())
    }

}
