/*
 * Picks one composable to show from an integer code: 0 shows BankWaiting, 1 Error, 2 Shimmer, and
 * any other value ShimmerAddCard.
 */
package app.lantaza

import androidx.compose.runtime.Composable
import app.addcard.ShimmerAddCard
import withdrawal.ui.Shimmer
import withdrawal.ui.Error

internal class ComposableDispatcher(val integer: Int) {
    @Composable
    operator fun invoke() {
        when (integer) {
            0 -> BankWaiting()
            1 -> Error()
            2 -> Shimmer()
            else -> ShimmerAddCard()
        }
    }
}
