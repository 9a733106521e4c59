package app.prinono.ticket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class TicketCreator(
    private val interactor: PrinonoCreateTicketPresenter
) {

    suspend fun CoroutineScope.create() {
        try {
            // Inside coroutineScope a failed request is thrown here and caught below, not handed
            // to the caller's scope.
            coroutineScope {
                // Cars list and ticket cost are requested in parallel
                val carsListJob = async { CarsListLoader(interactor).load() }
                val costJob = async { TicketCostLoader(interactor).load() }

                // Both requests are already running here, so the total wait is the slower of the two,
                // not their sum.
                val carsList = carsListJob.await()
                val cost = costJob.await()

                withContext(Dispatchers.Default) {
                    interactor.onDataLoaded(carsList, cost)
                }
            }
        } catch (e: Exception) {
            // A failure in either request is only logged, so onDataLoaded is never called and the
            // screen gets no data.
            e.printStackTrace()
        }
    }
}
