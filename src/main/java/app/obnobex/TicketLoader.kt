/*
 * Fetches one page of tickets after the cursor, filtered by origin, destination, desired time and
 * tags, then emits the new list and signals that loading has ended. pending is true only while the
 * request and list update run, and it is cleared even when they fail.
 */
package app.obnobex

import app.tickets.DriverTags
import app.tickets.Content
import app.tickets.ElapsedTime
import app.tickets.Ticket
import app.ui.util.PriceFormatter
import kotlinx.coroutines.CancellationException
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.ClientTicket

/**
 * Loads one page of available client tickets for the current filter. A first load replaces the
 * listed tickets, a later one appends after them; the paging cursor is the last loaded ticket's id.
 */
class TicketLoader(
    private val presenter: ObnoBexPresenter,
    private val isFirstLoad: Boolean
) {
    suspend fun run() {
        presenter.pending = true
        try {
            // Asks for 10 tickets after the requestId cursor. Tags are sent as one comma-joined
            // string, or as null when the presenter holds none.
            val page = presenter.api.getAvailableClientTickets(
                presenter.requestId,
                10,
                presenter.fromTimestamp,
                presenter.toTimestamp,
                desiredDateTime(),
                presenter.tags?.joinToString(",")
            )
            val items = presenter.tickets.value.items
            val newItems = ArrayList<ElapsedTime>()
            // Item 0 is always the filter; a first load drops the tickets listed so far.
            if (isFirstLoad) newItems += items[0] else newItems += items
            page.mapTo(newItems) { toTicket(it) }
            // An empty page keeps the cursor, so the next load asks from the same place.
            if (page.isNotEmpty()) {
                presenter.requestId = page.last().id
            }
            presenter.tickets.emit(Content(newItems))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            presenter.pending = false
        }
        // Ends the pull-to-refresh indicator.
        presenter.eventFlow.emit(Unit)
    }

    /**
     * The chosen date and time as a local date-time: a date without a time means midnight, a time
     * without a date means today; neither gives no constraint.
     */
    private fun desiredDateTime(): String? {
        val date = presenter.date
        val time = presenter.time
        if (date != null) {
            // LocalDateTime.toString prints ISO form, so a date with no time ends in
            // T00:00:00.000.
            return date.toLocalDateTime(time ?: LocalTime(0, 0)).toString()
        }
        if (time != null) {
            return LocalDate.now().toLocalDateTime(time).toString()
        }
        return null
    }

    private fun toTicket(ticket: ClientTicket): Ticket {
        // A tag matches only as a whole comma-separated word, and null tags give all three flags
        // false.
        val tags = ticket.tags?.split(",")
        return Ticket(
            ticket.id,
            ticket.clientId,
            ticket.origin,
            ticket.destination,
            // e.g. "05 March, 14:30", month name in the default locale
            LocalDateTime.parse(ticket.desiredDateTime).toString("dd MMMM, HH:mm"),
            PriceFormatter.formatPrice("₽", ticket.cost),
            DriverTags(
                tags?.contains("Passenger") == true,
                tags?.contains("Cargo") == true,
                tags?.contains("Package") == true
            )
        )
    }
}
