package withdrawal.ui

import androidx.compose.runtime.Composable
import app.addcard.CardAddUrlState
import app.addcard.AddCardWebView
import app.addcard.ShimmerAddCard
import app.withdrawal.ErrorState
import app.withdrawal.LoadedState
import kotlin.reflect.KClass

/**
 * Shared screen content: kind 0 renders the withdrawal screen for the current state class,
 * any other kind renders the add-card screen depending on whether it is opened.
 */
class WithdrawalScreenLambda(
    private val state: Any?,
    private val onAction: (Any?) -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects the Crossfade target, a state class; passing anything else fails
                // this cast.
                val screenStateClass = value as KClass<*>
                when {
                    // The class check alone is not enough: both the class and the captured state
                    // must match, otherwise the shimmer is shown.
                    screenStateClass == ErrorState::class && state is ErrorState -> Error()
                    screenStateClass == LoadedState::class && state is LoadedState -> Loaded(state, onAction)
                    else -> Shimmer()
                }
            }

            else -> {
                // Any non-zero kind expects a Boolean opened flag.
                val isOpened = value as Boolean
                if (isOpened) {
                    // Only valid when the held state is a CardAddUrlState.
                    AddCardWebView(state as CardAddUrlState, onAction)
                } else {
                    ShimmerAddCard()
                }
            }
        }
    }
}
