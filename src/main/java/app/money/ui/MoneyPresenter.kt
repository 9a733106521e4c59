/*
 * Presents the money screen: it holds the screen state, reacts to bus events and turns menu
 * actions into navigation. A balance change event launches a coroutine that formats the new
 * balance. A payment credentials event is stored for the top-up sheet. handleAction closes the
 * screen, requests a balance over the socket, or, for a ScreenTypeEvent, builds a child component
 * from the money router's component and pushes that component's router. Nothing in this class
 * registers it on the bus; onDestroy unregisters it before the base teardown.
 */
package app.money.ui

import com.squareup.otto.Subscribe
import withdrawal.ui.WithdrawalPresenter
import app.transfer.TransferMoneyInteractor
import app.history.HistoryViewModel
import transactions.payments.TransactionsInteractor
import app.menu.EmptyMenuItem
import app.menu.MenuItem2
import app.menu.ScreenState
import app.menu.ScreenTypeEvent
import app.presenter.BasePresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentGetCredentials
import ru.aldera.hivetaxidriverapp.domain.bus.BusDriverBalanceChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentCredentialsCome
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.history.HistoryRouter
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsRouter
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalRouter
import app.config.RemoteConfig
import app.base.BaseNode
import ru.aldera.hivetaxidriverapp.ribs.payments.PaymentsRouter

class MoneyPresenter(
    private val api: MoneyApi,
    @JvmField val config: RemoteConfig,
    val bus: HiveBus
) : BasePresenter(), MoneyActionHandler {
    /**
     * Starts at "0 ₽", with no purse and an empty list, until formatted balance data replaces it.
     */
    @JvmField val state: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState("0 ₽", null, emptyList()))
    /**
     * Stays null until the first credentials event, so an earlier top-up tap builds the sheet with
     * null.
     */
    private var payments: WSPaymentGetCredentials.Payments? = null

    override fun onDestroy() {
        this.bus.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBalanceEvent(event: BusDriverBalanceChanged) {
        // The formatting runs in BalanceFormatCoroutine, which is given this presenter and
        // launched in scope(), so its lifetime follows that scope.
        scope().launch(block = BalanceFormatCoroutine(event, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    @Subscribe
    fun onPaymentCredentialsEvent(event: BusPaymentCredentialsCome) {
        // Kept as the latest value (a later event overwrites it) for the top-up's payment choice.
        this.payments = event.payments
    }

    fun handleAction(action: MenuItem2) {
        // CLOSE and REFRESH are matched by equality before the type check. Any other action that
        // is not a ScreenTypeEvent is ignored.
        if (action == EmptyMenuItem.CLOSE) {
            (this.router as MoneyRouter).isCacheable()
            return
        }
        if (action == EmptyMenuItem.REFRESH) {
            // This only sends the request and leaves state untouched; in this class, state changes
            // only through the balance event path.
            WSAccountGetBalance.request()
            return
        }
        if (action !is ScreenTypeEvent) {
            return
        }
        // Opens the screen that belongs to the selected row type
        when (action.type.ordinal) {
            // Branches go by WalletAction ordinal, so reordering that enum changes which screen
            // opens. Ordinals above 4 do nothing.
            0 -> {
                // The top-up's payment choice; the sheet's presenter keeps the chosen option
                // (none yet: -1), the chosen screen opens from the money component.
                val moneyRouter0 = this.router as MoneyRouter
                val sheet = PaymentsRouter(moneyRouter0.component as HistoryDependencies, payments, object : BaseNode() { init { value = -1 } })
                Navigation.push(sheet, false)
            }
            1 -> {
                val moneyRouter =
                    this.router as MoneyRouter
                val builder2 =
                    moneyRouter.component as HistoryDependencies
                // Each child screen follows the same order: build its component, wrap it in a new
                // router, set that router on the presenter, then push the router without animation
                // flags.
                val component = builder2.transferMoneyBuilder().build()
                val newRouter = TransferMoneyRouter(component)
                val presenter =
                    component.presenter() as TransferMoneyInteractor
                presenter.router = newRouter
                // The transfer and transactions presenters are registered on their bus here. The
                // history and withdrawal presenters are not.
                presenter.bus.register(presenter)
                Navigation.push(newRouter, false)
            }
            3 -> {
                val moneyRouter2 =
                    this.router as MoneyRouter
                val builder2 =
                    moneyRouter2.component as HistoryDependencies
                val component2 = builder2.transactionsBuilder().build()
                val newRouter2 = TransactionsRouter(component2)
                val presenter2 =
                    component2.presenter() as TransactionsInteractor
                presenter2.router = newRouter2
                presenter2.bus.register(presenter2)
                // Transactions start loading before the screen is pushed, just as history does
                // with loadHistory.
                presenter2.loadTransactions()
                Navigation.push(newRouter2, false)
            }
            2 -> {
                val moneyRouter3 =
                    this.router as MoneyRouter
                val builder2 =
                    moneyRouter3.component as HistoryDependencies
                val component3 = builder2.historyBuilder().build()
                val newRouter3 = HistoryRouter(component3)
                val presenter3 = component3.presenter() as HistoryViewModel
                presenter3.router = newRouter3
                presenter3.loadHistory()
                Navigation.push(newRouter3, false)
            }
            4 -> {
                val moneyRouter4 =
                    this.router as MoneyRouter
                val builder2 =
                    moneyRouter4.component as HistoryDependencies
                val component4 = builder2.withdrawalBuilder().build()
                val newRouter4 = WithdrawalRouter(component4)
                val presenter4 = component4.presenter() as WithdrawalPresenter
                presenter4.router = newRouter4
                // The withdrawal presenter is reset, rather than loaded, before its screen is
                // pushed.
                presenter4.resetState()
                Navigation.push(newRouter4, false)
            }
        }
    }
}
