/*
 * Counts the current car's mutable options whose ids appear in the event's option list and passes
 * that count to applyOrdersLeft.
 */
package app.driver

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_CarOption
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsUpdated

fun CarOptionsCounter(presenter: HomeInteractor, event: BusCarOptionsUpdated) {
    val car: WS_Car? = presenter.driverState.getCar()
    val options = car?.optionList
    // Null is passed only when there is no car or no option list; a null event option list matches
    // nothing and yields zero.
    val count = if (car != null && options != null) {
        options.count { option: WS_CarOption ->
            option.mutable == true && (event.options?.contains(option.id) == true)
        }
    } else {
        null
    }
    presenter.applyOrdersLeft(count)
}
