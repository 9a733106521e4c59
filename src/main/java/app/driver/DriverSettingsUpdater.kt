/*
 * Sends a driver settings update that carries only the bank phone number through the presenter's
 * REST API.
 */
package app.driver

import ru.aldera.hivetaxidriverapp.data.network.rest.models.DriverSettingsUpdate

suspend fun DriverSettingsUpdater(presenter: HomeInteractor, phone: String) {
    val driverSettingsUpdate = DriverSettingsUpdate(
        bankPhoneNumber = phone
    )
    presenter.restApi.updateDriverSettings(driverSettingsUpdate)
}
