package ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.addcard.AddCardListener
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
}
