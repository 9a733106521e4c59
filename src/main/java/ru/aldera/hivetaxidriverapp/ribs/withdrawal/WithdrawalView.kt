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

@SuppressLint("ViewConstructor")
class WithdrawalView(
    binding: ViewBinding,
    ribInteractor: RibInteractor,
    context: Context
) : BaseFrameLayout<FrameContainerBinding, WithdrawalListener>(binding, ribInteractor, context) {

    /**
     * Portrait is requested before super.onCreate() runs, so the base setup already sees the
     * locked orientation.
     */
    override fun onCreate() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate()
        // The Compose content is added under the binding root, so it is created again on every
        // onCreate().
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

    /**
     * This undoes what onCreate() set: it releases the portrait lock and returns layout direction
     * to automatic.
     */
    override fun detach() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        LayoutDirectionUtils.resetLayoutDirectionAuto(this)
    }
}
