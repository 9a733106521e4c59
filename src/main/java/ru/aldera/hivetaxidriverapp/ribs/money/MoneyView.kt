package ru.aldera.hivetaxidriverapp.ribs.money

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.ui.binding.WrapperViewBinding
import coroutines.CoroutineLauncher
import app.money.ui.BalanceRefreshJob
import money.MoneyViewModel
import app.common.RibInteractor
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
    /**
     * Starts a BalanceRefreshJob in this view's scope on every attach, so each re-attach launches
     * another job.
     */
    override fun attach() {
        CoroutineLauncher.launch(scope, null, null, BalanceRefreshJob(this, null), 3)
    }

    override fun onCreate() {
        super.onCreate()
        // The whole screen content is a ComposeView added as a child after the base onCreate,
        // drawn by MoneyScreen from the view model.
        addView(ComposeView(context).apply {
            setContent {
                MoneyScreen(viewModel)
            }
        })
    }
}
