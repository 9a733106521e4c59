/*
 * Hosts the withdrawal history Compose screen. onCreate adds a ComposeView that renders the view
 * model's uiState flow and sends each screen intent either to the view model or to its router.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal_history

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.common.RibInteractor
import app.ui.binding.FrameWrapperBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.ScreenPreviews
import model.WithdrawalIntent
import ui.withdrawal.WithdrawalHistoryScreen
import ui.withdrawal.WithdrawalHistoryViewModel

@SuppressLint("ViewConstructor")
class WithdrawalView(
    binding: ViewBinding,
    ribInteractor: RibInteractor,
    context: Context
) : BaseFrameLayout<FrameWrapperBinding, WithdrawalHistoryViewModel>(binding, ribInteractor, context) {

    override fun onCreate() {
        super.onCreate()
        binding.root.addView(
            ComposeView(context).apply {
                setContent {
                    ScreenPreviews.wrap {
                        WithdrawalHistoryScreen(viewModel.uiState.collectAsState().value) { intent ->
                            // Back closes this screen; a pull reloads from now; the list asks for the next page.
                            when (intent) {
                                // viewModel.router must be a WithdrawalHistoryRouter. isCacheable
                                // is called for its Navigation.removeRouter side effect, and the
                                // true it returns is ignored.
                                WithdrawalIntent.BACK -> (viewModel.router as WithdrawalHistoryRouter).isCacheable()
                                // A pull calls refresh(true); every other intent, such as a
                                // request for the next page, falls to the else branch and calls
                                // refresh(false).
                                WithdrawalIntent.REFRESH -> viewModel.refresh(true)
                                else -> viewModel.refresh(false)
                            }
                        }
                    }
                }
            }
        )
    }
}
