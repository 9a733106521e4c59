package ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.addcard.AddCardListener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.addcard.AddCardPresenter
import app.callbacks.CallbackDispatcher
import app.cardresult.AddCardResult
import app.common.RibInteractor
import app.ui.binding.FrameLayoutBinding2
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.ScreenPreviews

@SuppressLint("ViewConstructor")
class WithdrawalView(
    binding: ViewBinding,
    ribInteractor: RibInteractor,
    context: Context
) : BaseFrameLayout<FrameLayoutBinding2, AddCardListener>(binding, ribInteractor, context) {

    /**
     * Unlike the withdrawal screen, this view does not change the requested orientation.
     */
    override fun onCreate() {
        super.onCreate()
        // The ComposeView is attached under the binding root, after the base class has been
        // created.
        binding.root.addView(
            ComposeView(context).apply {
                setContent {
                    ScreenPreviews.wrap {
                        AddCardScreen()
                    }
                }
            }
        )
    }

    /**
     * The add-card screen drawn from the presenter's URL state. The web view reports each loaded
     * page's URL (a String); nothing here tells a finished form from the others, so those are
     * left alone. The back arrow's action (any other value) ends the screen as CANCEL through the
     * presenter's result handler (CallbackDispatcher kind 6).
     */
    @Composable
    private fun AddCardScreen() {
        val presenter = viewModel as AddCardPresenter
        val onResult = CallbackDispatcher(1, presenter, AddCardPresenter::class.java, "onResult", "onResult(Lapp/cardresult/AddCardResult;)V", 0, 6)
        app.addcard.AddCardScreen(presenter.urlHolder.collectAsState().value) { action ->
            if (action !is String) onResult.invoke(AddCardResult.CANCEL)
        }
    }
}
