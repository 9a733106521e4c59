package ru.aldera.hivetaxidriverapp.ribs.withdrawal_inputs

import android.annotation.SuppressLint
import androidx.compose.ui.platform.ComposeView
import app.ui.util.LayoutDirectionUtils
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.ScreenPreviews

@SuppressLint("ViewConstructor")
class WithdrawalCardView protected constructor() : BaseFrameLayout<Any?, Any?>(
    null, null, null
) {

    /**
     * The ComposeView is added to this layout itself, since no binding is passed to the base
     * class.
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

    /**
     * Layout direction is reset to automatic after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        LayoutDirectionUtils.resetLayoutDirectionAuto(this)
    }
}
