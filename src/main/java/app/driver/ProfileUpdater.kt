/*
 * Rebuilds the shared driver info from freshly fetched driver settings and the stored driver name,
 * then writes it into the interactor's driverInfo holder.
 */
package app.driver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ride.model.DriverInfo

class ProfileUpdater(
    private val repository: HomeInteractor
) {
    suspend fun update() {
        // Only the network fetch is moved to the IO dispatcher; the mapping and the write below
        // run in the caller's context.
        val settings = withContext(Dispatchers.IO) {
            DriverSettingsFetcher(repository).fetch()
        }
        // The avatar link is relative to the REST base URL; no link means an empty URL.
        val avatarUrl = settings.avatarLink?.let { repository.apiProvider.restBaseUrl() + it } ?: ""
        // Null name parts are dropped before joining, so lastName "L", firstName "F" and
        // middleName null give "L F" with no trailing space; a missing bank phone becomes an empty
        // string.
        repository.driverInfo.value = DriverInfo(
            Triple("Date", "Authentication", avatarUrl),
            settings.rating.value.toString(),
            settings.rating.totalRides,
            settings.bankPhoneNumber ?: "",
            with(repository.driverState) { listOfNotNull(lastName, firstName, middleName).joinToString(" ") }
        )
    }
}
