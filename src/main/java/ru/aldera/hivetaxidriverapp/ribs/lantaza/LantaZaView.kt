/*
 * Shows the LantaZa screen as Compose content inside a frame. After the base onCreate, it adds a
 * ComposeView to the binding's root, and that view renders LantaZaScreen from the presenter's
 * state.
 */
package ru.aldera.hivetaxidriverapp.ribs.lantaza

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.ui.binding.FrameBinding
import app.common.RibInteractor
import app.lantaza.LantaZaPresenter
import app.lantaza.LantaZaScreen
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class LantaZaView(
    binding: ViewBinding,
    ribInteractor: RibInteractor,
    context: Context
) : BaseFrameLayout<FrameBinding, LantaZaPresenter>(
    binding,
    ribInteractor,
    context
) {
    override fun onCreate() {
        super.onCreate()
        val frame = binding.root
        val composeView = ComposeView(context)
        composeView.setContent {
            // collectAsState subscribes to the StateFlow, so each new value recomposes
            // LantaZaScreen with it.
            LantaZaScreen(viewModel.state.collectAsState().value)
        }
        frame.addView(composeView)
    }
}
