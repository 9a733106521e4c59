/*
 * Fetches tickets on the IO dispatcher and turns each one into a display item with a formatted
 * date and labelled content parts. It then appends all items on the Main dispatcher and updates
 * the unread ones one at a time on IO. A null fetch result ends the load before anything is
 * appended.
 */
package app.prinono.list

import labels.HintLabel
import labels.TicketItem
import labels.TitleLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TicketListLoader(private val repository: TicketRepository) {

    suspend fun load() {
        val tickets = withContext(Dispatchers.IO) {
            TicketFetcher(repository).fetch()
        }
        tickets ?: return
        val items = tickets.mapTo(arrayListOf()) { ticket ->
            val date = DateTime.parse(ticket.date)
            val day = date.toString("dd")
            val month = repository.months.getMonthName(date.monthOfYear).lowercase()
            val time = DateTimeFormat.forPattern("yyyy - HH:mm").print(date)
            // For example, 05 March 2023 14:07 with month name "March" gives "5 march 2023 -
            // 14:07".
            val formatted = day.removePrefix("0") + " $month $time"
            // Parts starting with "https" and plain parts get different labels
            val parts = ticket.content.split("<img>").map { line ->
                if (line.startsWith("https", false)) {
                    TitleLabel(line)
                } else {
                    HintLabel(line)
                }
            }
            TicketItem(ticket.articleId, formatted, ticket.title, parts, ticket.isRead)
        }
        withContext(Dispatchers.Main) { ItemsAppender(repository, items).append() }
        // Updates start only after the append and run one after another, each awaited before the
        // next.
        items.filterNot(TicketItem::isRead).forEach { item ->
            withContext(Dispatchers.IO) {
                TicketUpdater(repository, item).update()
            }
        }
    }

}
