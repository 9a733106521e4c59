/*
 * Waits two seconds, then starts active-order loading in the presenter's scope and returns without
 * waiting for it.
 */
package app.driver

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun DelayedRefresh(presenter: HomeInteractor) {
    delay(2000L)
    val scope = presenter.getScope()
    scope.launch {
        ActiveOrdersLoader(presenter).invoke(this)
    }
}
