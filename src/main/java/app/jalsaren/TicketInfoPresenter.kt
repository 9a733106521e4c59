/*
 * Maps fetched tickets into RouteRequest values and holds the result in resultState. LoadTicketJob
 * fills resultState using this presenter's ticketType, ticketId and api. Selecting a ticket
 * forwards its id and type to the listener, then calls the router.
 */
package app.jalsaren

import app.common.RibInteractor
import app.config.RemoteConfig
import app.prinono.ticket.PresenterCallbacks
import app.ui.util.PriceFormatter
import app.presenter.BasePresenter
import selribex.SelriBexPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.LocalDateTime
import route.RouteRequest
import route.TicketTags
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.ClientTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.TicketResult
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter

class TicketInfoPresenter(
    @JvmField val ticketType: Byte,
    @JvmField val ticketId: Long,
    val clientTicketId: Long?,
    @JvmField val listener: SelriBexPresenter?,
    internal val api: PrinonoApi,
    internal val configStore: RemoteConfig
) : BasePresenter(), PresenterCallbacks, RibInteractor {

    /**
     * Set only by LoadTicketJob when a closed ticket loads; it stays null for the other types.
     */
    internal var ticketResult: TicketResult? = null
    /**
     * Null until a load succeeds; LoadTicketJob writes each mapped ticket here.
     */
    @JvmField val resultState = MutableStateFlow<RouteRequest?>(null)

    override fun onTicketSelected(id: Long) {
        // With a null listener the id is not passed on, but the router call still runs.
        listener?.onTicketCreated(id, ticketType)
        (getRouter() as PrinonoTicketInfoRouter).isCacheable()
    }

    fun mapClientTicket(ticketClientResponse: ClientTicket): RouteRequest {

        val currency = "₽"

        // Tags arrive as one comma-separated string, and each exact match of Cargo, Passenger or
        // Package sets its flag, so "Cargo,Package" gives isCargo and isShipment true. Entries are
        // not trimmed, so " Package" matches nothing. Unknown entries and null tags leave all
        // flags false.
        val tags = ticketClientResponse.tags?.split(",")?.let {
            var isPassenger = false
            var isCargo = false
            var isShipment = false
            it.forEach {
                when (it) {
                    "Cargo" -> isCargo = true
                    "Passenger" -> isPassenger = true
                    "Package" -> isShipment = true
                }
            }
            TicketTags(isPassenger, isCargo, isShipment)
        } ?: TicketTags(
            isCargo = false,
            isPassenger = false,
            isShipment = false
        )

        val desiredDateTime = ticketClientResponse.desiredDateTime
        // LocalDateTime.parse throws on text it cannot read, and LoadTicketJob catches that. The
        // pattern prints a value such as "05 March, 14:30", with the month name in the default
        // locale.
        val time =
            LocalDateTime.parse(desiredDateTime).toString("dd MMMM, HH:mm")

        return RouteRequest(
            time = time,
            firstLocation = ticketClientResponse.origin,
            secondLocation = ticketClientResponse.destination,
            amount = PriceFormatter.formatPrice(currency, ticketClientResponse.cost),
            tags = tags,
            comment = ticketClientResponse.comment,
            phone = ticketClientResponse.phone
        )
    }

    /**
     * Same mapping as mapClientTicket, but for a TicketResult, and phone is always null.
     */
    fun mapTicketResult(ticketResponse: TicketResult): RouteRequest {

        val currency = "₽"

        val tags = ticketResponse.tags?.split(",")?.let {
            var isPassenger = false
            var isCargo = false
            var isShipment = false
            it.forEach {
                when (it) {
                    "Cargo" -> isCargo = true
                    "Passenger" -> isPassenger = true
                    "Package" -> isShipment = true
                }
            }
            TicketTags(isPassenger, isCargo, isShipment)
        } ?: TicketTags(
            isCargo = false,
            isPassenger = false,
            isShipment = false
        )

        val desiredDateTime = ticketResponse.desiredDateTime
        val time = LocalDateTime.parse(desiredDateTime).toString("dd MMMM, HH:mm")

        return RouteRequest(
            time = time,
            firstLocation = ticketResponse.origin,
            secondLocation = ticketResponse.destination,
            amount = PriceFormatter.formatPrice(currency, ticketResponse.cost),
            tags = tags,
            comment = ticketResponse.comment,
            phone = null
        )
    }
}
