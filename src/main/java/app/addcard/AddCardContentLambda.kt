package app.addcard

import androidx.compose.runtime.Composer
import app.addcard.CardAddUrlState
import kotlin.jvm.internal.Lambda

// Re-invokes one of the two add-card composables with the captured arguments
class AddCardContentLambda(
    private val state: CardAddUrlState,
    private val content: Function1<*, *>,
    private val changed: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // kind 0 selects the web view and any other value the screen. Setting bit 1 of the
        // captured flags forces the recomposed call to run again.
        when (kind) {
            0 -> addCardWebView(state, content, composer, updateChangedFlags(changed or 1))
            else -> addCardScreen(state, content, composer, updateChangedFlags(changed or 1))
        }
    }
}

// Same bit update as Compose's updateChangedFlags, which Kotlin code outside the runtime cannot
// call: each parameter's "changed" bits move to "same", keeping the stable bits.
private fun updateChangedFlags(flags: Int): Int {
    val lowBits = flags and 306783378
    val highBits = flags and 613566756
    return (flags and -920350135) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
}

@Suppress("UNCHECKED_CAST")
private fun addCardWebView(state: CardAddUrlState, content: Function1<*, *>, composer: Composer, changed: Int) =
    (@androidx.compose.runtime.Composable { AddCardWebView(state, content as (Any) -> Unit) } as Function2<Composer, Int, Unit>).invoke(composer, changed)

@Suppress("UNCHECKED_CAST")
private fun addCardScreen(state: CardAddUrlState, content: Function1<*, *>, composer: Composer, changed: Int) =
    (@androidx.compose.runtime.Composable { AddCardScreen(state, content as (Any) -> Unit) } as Function2<Composer, Int, Unit>).invoke(composer, changed)
