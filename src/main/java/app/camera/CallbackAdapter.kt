/*
 * Routes a single Action or Play services success callback to one of several screen operations,
 * chosen by the kind code fixed at construction. onAction switches on kind and casts target to the
 * type that kind expects, mostly a view whose viewModel leads to a router, so a target of the
 * wrong type fails with ClassCastException. onSuccess ignores kind and always forwards the result
 * to target as a CallbackDispatcher.
 */
package app.camera

import app.actions.Action
import app.callbacks.CallbackDispatcher
import app.calls.CallsPresenter
import app.calls.ComponentProvider
import app.chat.ChatInteractor
import app.ui.binding.HomeViewBinding
import app.history.HistoryViewModel
import app.driver.HomeInteractor
import app.di.arguments.OrderDetailsComponent
import app.settings.SettingsInteractor
import transactions.payments.TransactionsInteractor
import app.transfer.TransferMoneyInteractor as TransferInteractor
import app.ui.util.LayoutDirectionUtils
import com.google.android.gms.tasks.OnSuccessListener
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView
import ru.aldera.hivetaxidriverapp.ribs.history.HistoryRouter
import ru.aldera.hivetaxidriverapp.ribs.history.HistoryView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsRouter
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsView
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsView
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsRouter
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsView
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyView

// Shared callback object; kind selects which action each callback performs on target.
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) : Action,
    OnSuccessListener<Any?> {

    /**
     * Most kinds close their screen the same way, going from view to viewModel to getRouter() to
     * isCacheable(); kinds 8, 9 and 27 do other work, and any kind without its own branch, such as
     * 2 or 10, treats target as a MainRouter and calls exitApp().
     */
    override fun onAction() {
        val source = target
        when (kind) {
            0 -> (source as CameraPhotoRouter).isCacheable()
            1 -> {
                (((source as OrderDetailsView).viewModel as OrderDetailsComponent).getRouter() as OrderDetailsRouter).isCacheable()
            }
            6 -> {
                (((source as TransactionsView).viewModel as TransactionsInteractor).getRouter() as TransactionsRouter).isCacheable()
            }
            7 -> {
                (((source as HistoryView).viewModel as HistoryViewModel).getRouter() as HistoryRouter).isCacheable()
            }
            // Kind 8 needs a HomeViewBinding as target and opens its drawer rather than going
            // through a router.
            8 -> {
                (source as HomeViewBinding).drawer.openDrawer(8388611)
            }
            // Kind 9 builds a calls screen from the home router's component: the selection is
            // given a null argument and built, and the resulting component both seeds the new
            // CallsRouter and supplies its presenter.
            9 -> {
                val homeRouter = ((source as HomeView).viewModel as HomeInteractor).getRouter() as HomeRouter
                val builder = homeRouter.component as ComponentProvider
                val component = builder.getSelection().argument(null).build()
                val router = CallsRouter(component)
                val presenter = component.getPresenter() as CallsPresenter
                // The router is assigned before start(), so the presenter already has it when it
                // starts; the router is pushed only after that, with false as the push flag.
                presenter.router = router
                presenter.start()
                Navigation.push(router, false)
            }
            25 -> {
                (((source as ChatView).viewModel as ChatInteractor).getRouter() as ChatRouter).isCacheable()
            }
            26 -> {
                (((source as SettingsView).viewModel as SettingsInteractor).getRouter() as SettingsRouter).isCacheable()
            }
            // Kind 27 toggles: an initialized view clears the interactor's transfer info and resets; otherwise
            // layout direction is applied before routing.
            27 -> {
                val view = source as TransferMoneyView
                val initialized = view.isInitialized
                val viewModel = view.viewModel
                if (initialized) {
                    (viewModel as TransferInteractor).stateFlow.value = null
                    view.resetState()
                } else {
                    LayoutDirectionUtils.applyLayoutDirection(view)
                    ((viewModel as TransferInteractor).getRouter() as TransferMoneyRouter).isCacheable()
                }
            }
            else -> (source as MainRouter).exitApp()
        }
    }

    /**
     * Used as a Tasks success listener; the result may be null and is passed through unchanged,
     * whatever kind was given.
     */
    override fun onSuccess(result: Any?) {
        (target as CallbackDispatcher).invoke(result)
    }
}
