package app.chat

import app.ui.binding.ViewChatBinding
import app.ui.util.LayoutDirectionUtils
import kotlinx.coroutines.delay

suspend fun delayedFocusWorkaround(binding: ViewChatBinding) {
    // The layout direction is applied only after a 200 ms pause.
    delay(200L)
    LayoutDirectionUtils.applyLayoutDirection(binding.messageInput)
}
