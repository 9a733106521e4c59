/*
 * Fetches the cars list through the API held by the presenter.
 */
package app.prinono.ticket

class CarsListLoader(
    interactor: PrinonoCreateTicketPresenter
) {

    private val prinonoApi = interactor.prinonoApi

    suspend fun load() = prinonoApi.getCarsList()
}
