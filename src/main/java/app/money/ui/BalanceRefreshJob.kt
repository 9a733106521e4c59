/*
 * Asks the money presenter to refresh the balance, first waiting 300 ms when the view has saved
 * state.
 */
package app.money.ui

import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyView
import app.menu.EmptyMenuItem

class BalanceRefreshJob(private val view: MoneyView) {
    suspend fun run() {
        if (this.view.savedState != null) {
            delay(300)
        }
        (this.view.viewModel as MoneyPresenter).handleAction(EmptyMenuItem.REFRESH)
    }
}
