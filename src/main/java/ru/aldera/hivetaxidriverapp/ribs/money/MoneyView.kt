/*
 * Hosts the money screen as Compose content inside a framework layout. attach starts a balance
 * refresh job in the view's scope. onCreate adds a ComposeView that redraws MoneyScreen from the
 * presenter's state and sends its actions back to the presenter.
 */
package ru.aldera.hivetaxidriverapp.ribs.money

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.ui.binding.WrapperViewBinding
import kotlinx.coroutines.launch
import app.money.ui.BalanceRefreshJob
import app.money.ui.MoneyPresenter as MoneyViewModel
import app.common.RibInteractor
import app.menu.ScreenTypeEvent
import app.money.ui.MoneyScreen
import androidx.compose.runtime.collectAsState
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class MoneyView(
    binding: ViewBinding,
    interactor: RibInteractor,
    context: Context
) : BaseFrameLayout<WrapperViewBinding, MoneyViewModel>(
    binding,
    interactor,
    context
) {
    override fun attach() {
        scope.launch { BalanceRefreshJob(this@MoneyView).run() }
    }

    override fun onCreate() {
        super.onCreate()
        addView(ComposeView(context).apply {
            setContent {
                // The back check compares by identity, so only the exact backBtnData instance
                // becomes EmptyMenuItem.CLOSE. Any other item, even an equal copy, is sent as a
                // ScreenTypeEvent of its type.
                MoneyScreen(viewModel.state.collectAsState().value) { viewModel.handleAction(if (it === app.money.ui.backBtnData) app.menu.EmptyMenuItem.CLOSE else ScreenTypeEvent(it.type)) }
            }
        })
    }
}
