package ru.aldera.hivetaxidriverapp.ribs.money

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.ui.binding.WrapperViewBinding
import kotlinx.coroutines.launch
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
        scope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, BalanceRefreshJob(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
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
