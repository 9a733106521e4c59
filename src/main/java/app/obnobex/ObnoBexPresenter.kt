/*
 * Presenter of the ticket search screen. Picker callbacks, address callbacks and chip actions each
 * hand off to a small action object launched in scope. That object edits the presenter's filter
 * fields, replaces the Filter at index 0 of tickets and calls reload. tickets starts with that
 * Filter, and the actions read items[0], so the Filter must stay at the head. reload cancels any
 * running loadJob and starts a TicketLoader; eventFlow and selectedTags are exposed for other code
 * to collect.
 */
package app.obnobex

import app.presenter.BasePresenter
import app.common.RibInteractor
import app.config.RemoteConfig
import app.datepicker.DatePickerListener
import app.di.services.TicketTagsListener
import app.prinono.AddressCallback
import app.prinono.ticket.PresenterCallbacks
import app.location.LastLocationProvider
import app.tickets.Content
import app.tickets.ElapsedTime
import app.tickets.Filter
import app.tickets.SelectionAction
import app.tickets.Ticket
import app.timepicker.TimePickerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter

class ObnoBexPresenter(
    val api: PrinonoApi,
    val dataProvider: RemoteConfig,
    @JvmField
    val settings: LastLocationProvider
) : BasePresenter(),
    AddressCallback,
    DatePickerListener,
    TimePickerListener,
    TicketTagsListener,
    PresenterCallbacks,
    RibInteractor {

    /**
     * Holds the current TicketLoader coroutine; reload cancels it before launching the next one.
     */
    var loadJob: Job? = null
    var fromTimestamp: Long? = null
    var fromAddress: String? = null
    var toTimestamp: Long? = null
    var toAddress: String? = null
    var date: LocalDate? = null
    var time: LocalTime? = null
    var tags: List<String>? = null
    var requestId: Long? = null
    /**
     * While this is true, reload ignores every call that is not a first load.
     */
    var pending = false

    /**
     * Starts as a single empty Filter, which the actions look up at index 0.
     */
    @JvmField val tickets = MutableStateFlow(Content(arrayListOf(Filter(null, null, null, null, null))))
    @JvmField val selectedTags = MutableStateFlow<Any?>(null)
    @JvmField val eventFlow = MutableSharedFlow<Any>()

    // Replaces the filter item at the head of the list
    suspend fun updateFilter(filter: Filter) {
        // The items are copied into a fresh list, so the emitted Content is a new object and the
        // earlier list is left untouched. On an empty list, the assignment at index 0 throws.
        val newItems = mutableListOf<ElapsedTime>()
        val items = tickets.value.items
        newItems += items
        newItems[0] = filter
        tickets.emit(Content(newItems))
    }


    override fun onTagsChanged(tags: List<String>?) {
        scope.launch {
            ApplyTagsFilter(this@ObnoBexPresenter, tags).run()
        }
    }

    override fun onTimeSet(hour: Int, minutes: Int) {
        scope.launch {
            SetTimeAction(this@ObnoBexPresenter, hour, minutes).run()
        }
    }

    override fun onTicketSelected(id: Long) {
        // Throws ClassCastException if the attached router is not an ObnoBexRouter.
        val router = router as ObnoBexRouter
        router.routeToHistory(id)
    }

    override fun onAddressSelected(
        timestamp: Long,
        addressName: String,
        type: Byte
    ) {
        scope.launch {
            SetAddressAction(this@ObnoBexPresenter, type, timestamp, addressName).run()
        }
    }

    override fun onDateSet(
        year: Int,
        month: Int,
        day: Int
    ) {
        scope.launch {
            SetDateAction(this@ObnoBexPresenter, year, month, day).run()
        }
    }

    fun reload(isFirstLoad: Boolean) {
        // For example, with pending true, reload(false) returns at once, but reload(true) still
        // restarts loading.
        if (pending && !isFirstLoad) return
        if (isFirstLoad) {
            // A first load clears requestId before TicketLoader runs.
            requestId = null
        }
        // The previous load is cancelled before its reference is replaced, so a superseded load is
        // not left running untracked.
        loadJob?.cancel()
        loadJob = scope.launch {
            TicketLoader(this@ObnoBexPresenter, isFirstLoad).run()
        }
    }

    /**
     * Opens the info screen of the listed ticket with this id, on the main thread; an id that is
     * no longer listed does nothing.
     */
    suspend fun selectTicket(id: Long) {
        val ticket = tickets.value.items.firstOrNull { it is Ticket && it.id == id } as Ticket? ?: return
        withContext(Dispatchers.Main) {
            TicketInfoCoroutine(this@ObnoBexPresenter, ticket, null).invokeSuspend(Unit)
        }
    }

    fun dispatchAction(
        actionType: Byte,
        action: SelectionAction
    ) {
        // Chip types 0 to 4 each map to their own action object, launched in scope; any other
        // value is ignored.
        when (actionType.toInt()) {
            0 -> {
                scope.launch {
                    ResetRouteAction(action, this@ObnoBexPresenter).run()
                }
            }
            1 -> {
                scope.launch {
                    ResetTimeFilterAction(action, this@ObnoBexPresenter).run()
                }
            }
            2 -> {
                scope.launch {
                    ClearFilterAction(action, this@ObnoBexPresenter).run()
                }
            }
            3 -> {
                scope.launch {
                    ClearTimeAction(action, this@ObnoBexPresenter).run()
                }
            }
            4 -> {
                scope.launch {
                    ClearTicketsAction(action, this@ObnoBexPresenter).run()
                }
            }
        }
    }
}
