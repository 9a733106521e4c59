/*
 * Holds the message list's click callback; because Listener is a fun interface, a Kotlin lambda
 * can be passed.
 */
package app.chatmessages

import app.chat.model.ChatMessage

/** The chat's message list; a click on a message goes to [listener]. */
class ChatMessagesAdapter(val listener: Listener) {
    fun interface Listener {
        fun onMessageClick(message: ChatMessage)
    }
}
