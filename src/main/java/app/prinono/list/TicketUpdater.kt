/*
 * Passes only the item's articleId to the database's markNewsRead; nothing else of the item is
 * used.
 */
package app.prinono.list

import labels.TicketItem

/** Marks one shown news item as read in the local database (called on the IO dispatcher). */
class TicketUpdater(private val repository: TicketRepository, private val item: TicketItem) {
    fun update() {
        repository.db.markNewsRead(item.articleId)
    }
}
