/*
 * Keeps a list of stand rows for the screen in a state flow and rebuilds it from bus events. setup
 * copies the driver's current stand position and registers for events, and onDestroy unregisters.
 * A stands-list event replaces the whole list, starting with a placeholder row with id -1 that
 * stands for being at no stand. A position event patches the existing list, either updating the
 * queue text on the row the driver is in or moving the participation mark to another row. The list
 * handler dereferences standsPosition with !!, so setup must run before the first stands list
 * arrives.
 */
package app.stands

import app.common.RibInteractor
import app.driver.orders.DriverState
import app.presenter.BasePresenter
import standdata.StandListItem
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition
import ru.aldera.hivetaxidriverapp.domain.bus.BusGotStandsList
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class StandsPresenter(private val navigator: DriverState, val bus: HiveBus) : BasePresenter(), RibInteractor {

    /**
     * The position this presenter last applied. It stays null until setup, and the two handlers
     * compare incoming positions against it.
     */
    var standsPosition: WS_StandsPosition? = null

    /**
     * Holds the rows. It stays empty until the first stands list arrives, and position events are
     * ignored while it is empty.
     */
    @JvmField
    val standsLiveData = MutableStateFlow<List<StandListItem>>(emptyList())

    /** The driver's state, which holds the driver's current stand position. */
    val store: DriverState
        get() = navigator

    /**
     * Seeds a copy of the driver's current stand position from the store (the store's object is
     * changed in place before each position event) and registers on the bus, before the stands
     * are requested.
     */
    fun setup() {
        standsPosition = WS_StandsPosition().apply { updObject(navigator.standsPosition) }
        bus.register(this)
    }

    override fun onDestroy() {
        bus.unregister(this@StandsPresenter)
        super.onDestroy()
    }

    @Subscribe
    fun onBusGotStandsList(event: BusGotStandsList) {
        scope.launch {
            val list = ArrayList<StandListItem>()
            // Extra first entry with id -1
            list.add(
                StandListItem(
                    id = -1,
                    name = "",
                    queue = null,
                    total = "",
                    isParticipation = standsPosition?.id == -1L
                )
            )
            // Only the stand whose id matches the driver's position gets the real queue place;
            // every other stand shows "0". For example, with position id 7 at place 3, stand 7
            // gets queue "3" and is marked, while stand 5 gets "0".
            list.addAll(event.list.map { stand ->
                val isParticipation = stand.id == standsPosition!!.id
                val queue = if (isParticipation) standsPosition!!.position.toInt() else 0
                StandListItem(
                    id = stand.id,
                    name = stand.name,
                    queue = queue.toString(),
                    total = stand.queueSize.toString(),
                    isParticipation = isParticipation
                )
            })
            standsLiveData.value = list
        }
    }


    @Subscribe
    fun onBusStandsPositionChanged(event: BusStandsPositionChanged) {
        scope.launch {
            val currentList = standsLiveData.value
            // A position that arrives before any list has nothing to patch and is dropped.
            if (currentList.isEmpty()) return@launch

            val standsList = currentList.toMutableList()

            // A null position (positionGone) is "at no stand", id -1.
            val currentStandsPosition = event.ws_stand ?: WS_StandsPosition()

            // Same stand as before: only the queue text of the marked row changes, for example
            // from "3" to "2".
            if (currentStandsPosition.id == standsPosition?.id) {
                standsPosition = currentStandsPosition
                val index = standsList.indexOfFirst { it.isParticipation }
                if (index != -1) {
                    standsList[index] = standsList[index].copy(queue = currentStandsPosition.position.toString())
                }
            } else {
                standsPosition = currentStandsPosition
                // The old row is found by its mark and the new row by its id. A new id of -1 moves
                // the mark to the placeholder row.
                val indexOldStand = standsList.indexOfFirst { it.isParticipation }
                val indexNewStand = standsList.indexOfFirst { it.id == currentStandsPosition.id }
                if (indexOldStand != -1) {
                    standsList[indexOldStand] = standsList[indexOldStand].copy(isParticipation = false)
                }
                // If no row has the new id, the mark is cleared from the old row and no row is
                // marked, although standsPosition still records the new stand.
                if (indexNewStand != -1) {
                    standsList[indexNewStand] = standsList[indexNewStand].run {
                        copy(isParticipation = true, queue = currentStandsPosition.position.toString())
                    }
                }
            }
            // Publishes a new list object, so collectors receive the change.
            standsLiveData.value = standsList
        }
    }
}
