package message

/**
 * state and wasRead are mutable. A new message defaults to DELIVERED and unread.
 */
data class MessageUI(
    val id: Long,
    val owner: Message.Owner,
    val text: String,
    val printableTime: String?,
    var state: Message.State = Message.State.DELIVERED,
    var wasRead: Boolean = false
)
