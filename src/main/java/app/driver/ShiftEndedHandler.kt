/*
 * When a shift ends, disables GPS and submit, sets the return trip to disabled, clears plan, car,
 * stand position and orders-left, and reloads orders. Only when the driver did not end the shift
 * is the end-shift dialog run on the main dispatcher.
 */
package app.driver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ride.model.PlanStatus
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded

suspend fun ShiftEndedHandler(presenter: HomeInteractor, event: BusShiftEnded) {
    presenter.gpsEnabled.value = false
    presenter.submitEnabled.value = false
    presenter.returnTripStatus.value = PlanStatus.DISABLED
    presenter.applyPlanInfo(null)
    presenter.reloadOrders()
    presenter.applyCarInfo(null)
    presenter.updateStandPosition(null)
    presenter.applyOrdersLeft(null)

    if (!event.isEndFromDriver) {
        withContext(Dispatchers.Main) {
            EndShiftDialogAction(presenter, null).invokeSuspend(Unit)
        }
    }
}
