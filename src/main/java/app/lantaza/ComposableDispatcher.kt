package app.lantaza

import androidx.compose.runtime.Composable
import app.addcard.shimmerAddCard
import withdrawal.ui.shimmer
import withdrawal.ui.showError

/**
 * 0 and 1 pick fixed screens, 2 a shimmer, and any other value the add-card shimmer.
 */
internal class ComposableDispatcher(val integer: Int) {
    @Composable
    operator fun invoke() {
        when (integer) {
            0 -> bankWaiting()
            1 -> showError()
            2 -> shimmer()
            else -> shimmerAddCard()
        }
    }
}
