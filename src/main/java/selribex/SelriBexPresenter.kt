/*
 * Builds a flat list of section headers and ticket rows and keeps it in step with the view. reload
 * fetches active tickets and the first closed page in parallel on IO, then populate, on the main
 * thread, appends each non-empty section behind its header, records the closed cursor that
 * FetchHistoryPageJob continues from, and emits a reset or an inserted range. If highlightTicketId
 * is set, that ticket is flagged, announced on highlightFlow and unflagged three seconds later.
 * onTicketCreated forces a full reload and, for status 2, shows a themed snackbar.
 */
package selribex

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.config.RemoteConfig
import app.common.RibInteractor
import app.ticket.HistoryHeaderItem
import app.ticket.HistoryItem2
import app.ticket.Ticket
import app.ticket.TicketStatusFlags
import app.ui.util.PriceFormatter
import app.ui.util.UiUtils
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.DriverTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.HistoryItem
import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexRouter
import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexView
import app.presenter.BasePresenter

/**
 * Presenter for the prinono ticket list: keeps the flat list of headers and tickets and reports
 * changes through the three shared flows.
 */
class SelriBexPresenter(
    @JvmField
    var highlightTicketId: Long?,
    val prinonoApi: PrinonoApi,
    val resourceProvider: RemoteConfig,
) : BasePresenter(),
                RibInteractor {
    /**
     * Id of the last closed ticket in tickets, used as the cursor for the next closed page; reload
     * always asks for its first page with null instead.
     */
    var lastHistoryItemId: Long? = null
    /**
     * Rows in display order: active header (-2) and active tickets, then closed header (-3) and
     * closed tickets, with later pages appended at the end; every index sent on the flows points
     * into this list.
     */
    @JvmField
    val tickets = arrayListOf<HistoryItem2>()
    // Java callers read both the field and the getter.
    fun getTickets(): ArrayList<HistoryItem2> = tickets
    /**
     * With no collector, emit drops the value; with slow collectors up to 7 values wait before
     * emit suspends.
     */
    @JvmField
    val insertedRangeFlow = MutableSharedFlow<Pair<Int, Int>>(extraBufferCapacity = 7)
    /**
     * Signals that tickets was rebuilt from scratch; the payload carries no data.
     */
    @JvmField
    val resetFlow = MutableSharedFlow<Any>(extraBufferCapacity = 6)
    /**
     * Emits (index in tickets, flag) each time a ticket's new-item flag is switched on or off.
     */
    @JvmField
    val highlightFlow = MutableSharedFlow<Pair<Int, Boolean>>(extraBufferCapacity = 7)
    var isLoaded = true

    /**
     * Tags are matched as exact comma-separated tokens, so "Passenger,Package" sets the first and
     * third flags, " Cargo" with a space sets none, and null tags set all three false.
     */
    private fun parseFlags(driverTicketTags: String?) = TicketStatusFlags(
        driverTicketTags?.split(",")?.contains("Passenger") ?: false,
        driverTicketTags?.split(",")?.contains("Cargo") ?: false,
        driverTicketTags?.split(",")?.contains("Package") ?: false
    )

    /**
     * Shared by populate and FetchHistoryPageJob; the date is reformatted as day, month name and
     * 24-hour time, and an unparseable date string makes LocalDateTime.parse throw.
     */
    fun toTicketItem(ticket: HistoryItem) = Ticket(
        itemId = ticket.ticketId,
        origin = ticket.origin,
        destination = ticket.destination,
        date = LocalDateTime.parse(ticket.desiredDateTime).toString("dd MMMM, HH:mm"),
        cost = PriceFormatter.formatPrice("₽", ticket.cost),
        tags = parseFlags(ticket.tags)
    )

    /**
     * Clearing happens at once, before the requests finish, so the list stays empty while they
     * run; without shouldReplaceAll the new rows are appended after the existing ones.
     */
    fun reload(shouldReplaceAll: Boolean) {
        if (shouldReplaceAll) {
            tickets.clear()
        }
        scope.launch(Dispatchers.IO) {

            // Both requests run in parallel inside coroutineScope, so a failed request surfaces
            // here and is caught by this try block.
            val (activeResultList, closedResultList) = try {
                coroutineScope {
                    val activeResult = async { prinonoApi.getActiveDriverTickets() }
                    val closedResult = async { prinonoApi.getClosedDriverTickets(null, 10) }
                    // Inside coroutineScope a failure of one request cancels the other before the
                    // exception leaves the block.
                    activeResult.await() to closedResult.await()
                }
            } catch (e: Exception) {
                // On failure nothing is added and no flow emits, so a cleared list stays empty.
                e.printStackTrace()
                return@launch
            }

            withContext(Dispatchers.Main) {
                populate(activeResultList, closedResultList, shouldReplaceAll)
            }
        }
    }

    private suspend fun populate(
        activeResultList: List<DriverTicket>,
        closedResultList: List<HistoryItem>,
        shouldReplaceAll: Boolean,
    ) {
        if (activeResultList.isNotEmpty()) {
            // The header's flag is true for the active section and false for the closed one.
            tickets.add(HistoryHeaderItem(-2L, true))
            tickets.addAll(activeResultList.map { activeItem ->
                Ticket(
                    itemId = activeItem.id,
                    origin = activeItem.origin,
                    destination = activeItem.destination,
                    date = LocalDateTime.parse(activeItem.desiredDateTime)
                            .toString("dd MMMM, HH:mm"),
                    cost = PriceFormatter
                            .formatPrice("₽",
                                         activeItem.cost),
                    isActive = true,
                    tags = parseFlags(activeItem.tags)
                )
            })
        }

        if (closedResultList.isNotEmpty()) {
            tickets.add(HistoryHeaderItem(-3L, false))
            tickets.addAll(closedResultList.map(::toTicketItem))
            // Only closed tickets move the paging cursor; active tickets come in one request.
            lastHistoryItemId = closedResultList.last().id
        }

        // Example: one header, 3 active, one header and 10 closed give the range (0, 15).
        if (shouldReplaceAll) {
            resetFlow.emit(Any())
        } else {
            // The pair is start index and count, as the view inserts it (-1 when there is nothing,
            // which shows the empty history's logo).
            insertedRangeFlow.emit(Pair(0, if (tickets.isEmpty()) -1 else tickets.size))
        }
        // The highlight runs in its own coroutine so its wait doesn't hold up populate;
        // highlightTicketId is not cleared, so every later populate highlights the same ticket
        // again.
        highlightTicketId?.let { highlightTicketId ->
            scope.launch {
                highlightTicket(highlightTicketId)
            }
        }
    }

    private suspend fun highlightTicket(ticketId: Long) {
        // The first row with this itemId is taken; if it isn't a Ticket or no row matches, nothing
        // is highlighted.
        val item = tickets.firstOrNull { it.itemId == ticketId }
        if (item !is Ticket) return
        val index = tickets.indexOf(item)
        tickets[index] = item.withNewItemFlag(true)
        highlightFlow.emit(Pair(index, true))
        // The list may change during the wait, so the ticket is looked up again and its current
        // index used; if it is gone, only the unflagging is skipped.
        delay(3000)
        val item2 = tickets.firstOrNull { it.itemId == ticketId }
        if (item2 is Ticket) {
            val index = tickets.indexOf(item2)
            tickets[index] = item2.withNewItemFlag(false)
            highlightFlow.emit(Pair(index, false))
        }

        withContext(Dispatchers.Main,
            ClearSelectionCoroutine(this@SelriBexPresenter, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }

    /**
     * The ticket id stored for status 2 is read when the reload's populate runs; the snackbar
     * appears only if the router's current view is present.
     */
    fun onTicketCreated(ticketId: Long, ticketStatus: Byte) {
        reload(true)
        if (ticketStatus == 2.toByte()) {
            highlightTicketId = ticketId
            ((router as SelriBexRouter).currentView as SelriBexView?)?.let { view ->
                val isLightMode = UiUtils.isLightTheme(view.context)
                // The colors are inverted against the theme: a light theme takes the dark-theme
                // text and toolbar colors, and the reverse.
                @ColorInt val textColor = if (isLightMode) {
                    ContextCompat.getColor(view.context, R.color.color_text_primary_dark_theme)
                } else {
                    ContextCompat.getColor(view.context, R.color.color_text_primary_light_theme)
                }
                @ColorInt val backgroundColor = if (isLightMode) {
                    ContextCompat.getColor(view.context,
                                           R.color.color_background_toolbar_dark_theme)
                } else {
                    ContextCompat.getColor(view.context,
                                           R.color.color_background_toolbar_light_theme)
                }
                Snackbar.make(view,
                              R.string.prinono_create_ticket_message_success,
                              Snackbar.LENGTH_LONG)
                        .setTextColor(textColor)
                        .setBackgroundTint(backgroundColor)
                        .show()
            }
        }
    }
}
