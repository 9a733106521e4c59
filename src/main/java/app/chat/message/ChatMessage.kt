package app.chat.message

/** The chat row under the name the socket handler uses. */
typealias ChatMessage = app.chat.model.ChatMessage
