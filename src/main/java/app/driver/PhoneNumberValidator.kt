/*
 * Saves a new transfer phone number on the IO dispatcher and then reloads orders, but only when
 * the number passes the check below.
 */
package app.driver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PhoneNumberValidator(presenter: HomeInteractor, phoneNumber: String) {
    // For example, "12345" fails on its length, while "+79001234567" passes if it differs from the
    // saved number.
    if (phoneNumber.length !in 1..8 && phoneNumber != presenter.driverInfo.value.phoneForTransfer &&
        (phoneNumber.isBlank() || phoneNumber.any { it.isDigit() })
    ) {
        withContext(Dispatchers.IO) {
            DriverSettingsUpdater(presenter, phoneNumber)
        }
        presenter.reloadOrders()
    }
}
