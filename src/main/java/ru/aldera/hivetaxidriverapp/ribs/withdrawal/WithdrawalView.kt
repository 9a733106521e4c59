/*
 * Hosts the withdrawal Compose screen inside a BaseFrameLayout. onCreate locks the activity to
 * portrait and adds a ComposeView that renders the presenter's state. detach lifts the orientation
 * lock and resets the layout direction. Each screen action is mapped to a WithdrawalEvent and
 * handed to the presenter's onEvent through a CallbackDispatcher.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.common.RibInteractor
import app.ui.binding.FrameContainerBinding
import app.ui.util.LayoutDirectionUtils
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.ScreenPreviews
import withdrawal.ui.WithdrawalListener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.callbacks.CallbackDispatcher
import app.withdrawal.OpenAddCard
import app.withdrawal.RemoveCard
import app.withdrawal.SelectCard
import app.withdrawal.ShowMessage
import app.withdrawal.WithdrawalEvent
import withdrawal.ui.WithdrawalAction
import withdrawal.ui.WithdrawalPresenter

@SuppressLint("ViewConstructor")
class WithdrawalView(
    binding: ViewBinding,
    ribInteractor: RibInteractor,
    context: Context
) : BaseFrameLayout<FrameContainerBinding, WithdrawalListener>(binding, ribInteractor, context) {

    override fun onCreate() {
        // The orientation is requested before super.onCreate(), so it is already set when the base
        // class's own setup runs.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate()
        binding.root.addView(
            ComposeView(context).apply {
                setContent {
                    ScreenPreviews.wrap {
                        WithdrawalScreen()
                    }
                }
            }
        )
    }

    override fun detach() {
        // Undoes the portrait lock from onCreate, so the activity's default orientation applies
        // again after this view leaves.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        LayoutDirectionUtils.resetLayoutDirectionAuto(this)
    }

    /**
     * The withdrawal screen drawn from the presenter's state. Its actions go to the presenter's
     * event handler (CallbackDispatcher kind 5) as withdrawal events: back, refresh, add card,
     * the typed amount, a chosen card (confirm) and a card to delete. The history button sends
     * OpenAddCard (SelectionAction index 1) and opens the history.
     */
    @Composable
    private fun WithdrawalScreen() {
        // viewModel must be a WithdrawalPresenter; any other type throws ClassCastException on
        // first composition.
        val presenter = viewModel as WithdrawalPresenter
        // A new dispatcher is built on each recomposition; every one targets the same presenter's
        // onEvent(WithdrawalEvent).
        val onEvent = CallbackDispatcher(1, presenter, WithdrawalPresenter::class.java, "onEvent", "onEvent(Lapp/withdrawal/WithdrawalEvent;)V", 0, 5)
        // collectAsState recomposes the screen whenever the presenter's state flow emits, and
        // .value is the state at that moment.
        withdrawal.ui.WithdrawalScreen(presenter.state.collectAsState().value) { action ->
            val event: WithdrawalEvent? = when (action) {
                WithdrawalAction.ClickBack -> WithdrawalEvent.Back
                WithdrawalAction.Refresh -> WithdrawalEvent.Reset
                WithdrawalAction.ClickAddCard -> WithdrawalEvent.AddCard
                OpenAddCard -> WithdrawalEvent.History
                is WithdrawalAction.OnWithdrawalInputChange -> ShowMessage(action.text)
                is WithdrawalAction.ClickButton -> SelectCard(action.button.id)
                is WithdrawalAction.ClickDeleteButton -> RemoveCard(action.button.id)
                else -> null
            }
            // Actions that reach the else branch become null and are dropped, so the presenter
            // never sees them.
            if (event != null) onEvent.invoke(event)
        }
    }
}
