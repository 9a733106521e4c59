/*
 * Fetches the ticket cost through the presenter's API, which is captured once at construction.
 */
package app.prinono.ticket

import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.Cost

class TicketCostLoader(
    interactor: PrinonoCreateTicketPresenter
) {

    private val prinonoApi = interactor.prinonoApi

    suspend fun load(): Cost {
        return prinonoApi.getTicketCost()
    }
}
