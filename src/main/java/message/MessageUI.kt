/*
 * Display model for one chat message; as a data class, its equality also covers the mutable state
 * and read flag.
 */
package message

data class MessageUI(
    val id: Long,
    val owner: app.chat.model.MessageType,
    val text: String,
    val printableTime: String?,
    var state: app.chat.model.MessageStatus = app.chat.model.MessageStatus.Delivered,
    var wasRead: Boolean = false
)
