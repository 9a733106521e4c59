package app.addcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.addcard.state.CardAddUrlState
import kotlin.jvm.internal.q_2

// Re-invokes one of the two add-card composables with the captured arguments
class AddCardContentLambda(
    private val state: CardAddUrlState,
    private val content: z0.c_2<*, *>,
    private val changed: Int,
    private val kind: Int
) : q_2<Unit>(2), z0.e<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // kind 0 selects the web view and any other value the screen. Setting bit 1 of the
        // captured flags forces the recomposed call to run again.
        when (kind) {
            0 -> addCardWebView(state, content, composer, updateChangedFlags(changed or 1))
            else -> addCardScreen(state, content, composer, updateChangedFlags(changed or 1))
        }
    }
}
