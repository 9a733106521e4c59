/*
 * Loads driver settings through the interactor's REST API and throws NullPointerException if the
 * call returns null.
 */
package app.driver

import ru.aldera.hivetaxidriverapp.data.network.rest.models.DriverSettings

class DriverSettingsFetcher(
    private val repository: HomeInteractor
) {
    suspend fun fetch(): DriverSettings = repository.restApi.getDriverSettings()!!
}
