package app.driver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Counts the unread news (NewNewsCountQuery) on the IO dispatcher, then posts the result back on
 * the calling context.
 */
class ActiveOrdersLoader(private val driver: HomeInteractor) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val count = withContext(
            Dispatchers.IO,
            NewNewsCountQuery(driver, null) as suspend CoroutineScope.() -> Int
        )
        // Zero shows as no text instead of "0".
        driver.ordersLeft.value =
            if (count != 0) count.toString() else null
    }
}
