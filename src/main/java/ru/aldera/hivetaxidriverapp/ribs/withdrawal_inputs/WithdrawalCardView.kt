/*
 * Shows only the withdrawal amount input as Compose content inside a BaseFrameLayout. onCreate
 * adds a ComposeView holding the inputs, and onDestroy resets the layout direction after the base
 * teardown. Each text change is sent to the presenter's onEvent as a ShowMessage event.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal_inputs

import android.annotation.SuppressLint
import androidx.compose.ui.platform.ComposeView
import app.ui.util.LayoutDirectionUtils
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.ScreenPreviews
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.viewbinding.ViewBinding
import app.callbacks.CallbackDispatcher
import app.common.RibInteractor
import app.withdrawal.LoadedState
import app.withdrawal.ShowMessage
import withdrawal.ui.WithdrawalAction
import withdrawal.ui.WithdrawalInputs
import withdrawal.ui.WithdrawalPresenter

/**
 * The suppression is needed because this view is built from a binding, an interactor and a context
 * rather than the standard View constructors.
 */
@SuppressLint("ViewConstructor")
class WithdrawalCardView protected constructor(binding: ViewBinding, interactor: RibInteractor, context: Context) : BaseFrameLayout<ViewBinding, RibInteractor>(
    binding, interactor, context
) {

    /**
     * The ComposeView is added to this layout itself, not to the binding's root.
     */
    override fun onCreate() {
        super.onCreate()
        addView(ComposeView(context).apply {
            setContent {
                ScreenPreviews.wrap {
                    WithdrawalInputsScreen()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reset runs after super.onDestroy() and applies to this layout itself.
        LayoutDirectionUtils.resetLayoutDirectionAuto(this)
    }

    /**
     * The amount field of the withdrawal presenter's loaded state; each typed text goes to the
     * presenter's event handler (CallbackDispatcher kind 5). Nothing is drawn before the state is
     * loaded.
     */
    @Composable
    private fun WithdrawalInputsScreen() {
        val presenter = viewModel as WithdrawalPresenter
        val onEvent = CallbackDispatcher(1, presenter, WithdrawalPresenter::class.java, "onEvent", "onEvent(Lapp/withdrawal/WithdrawalEvent;)V", 0, 5)
        // Every emission of the presenter's state recomposes this function, but only its
        // screenState part is read.
        val screenState = presenter.state.collectAsState().value.screenState
        if (screenState is LoadedState) {
            // The keyboard controller can be null when no software keyboard is available and is
            // passed on as it is. Only OnWithdrawalInputChange actions are forwarded; any other
            // action from WithdrawalInputs is ignored.
            WithdrawalInputs(LocalSoftwareKeyboardController.current, screenState) { action ->
                if (action is WithdrawalAction.OnWithdrawalInputChange) onEvent.invoke(ShowMessage(action.text))
            }
        }
    }
}
