/*
 * Waits 200 ms and then applies the layout direction to the chat's message input, packaged as a
 * suspend function object that takes a coroutine scope.
 */
package app.chat

import app.ui.binding.ViewChatBinding
import app.ui.util.LayoutDirectionUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun delayedFocusWorkaround(binding: ViewChatBinding) {
    delay(200L)
    LayoutDirectionUtils.applyLayoutDirection(binding.messageInput)
}

/** Launched when the chat view is created: runs [delayedFocusWorkaround] on the view's binding. */
class DelayedActionCoroutine(
    val binding: ViewChatBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored; only the binding given at construction is used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delayedFocusWorkaround(binding)
    }
}
