/*
 * Fetches order info for the interactor's driver, printing any exception and returning null.
 */
package app.money

import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.OrderInfo

internal suspend fun fetchOrderInfo(interactor: MoneyInteractor): OrderInfo? = try {
    interactor.api.getOrderInfo(interactor.driverId)
} catch (ex: Exception) {
    ex.printStackTrace()
    null
}
