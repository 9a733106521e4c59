/*
 * Models a chat row together with its layout kind and delivery state. status and read are
 * constructor properties, so they count in equals and hashCode: a row changed in place no longer
 * equals a copy taken before the change.
 */
package app.chat.model

/**
 * One row of the chat list. read and status change in place: the adapter marks a client message
 * read when it is first shown, and a driver message moves through the delivery states.
 */
data class ChatMessage(
    val id: Long,
    val type: MessageType,
    val text: String,
    val time: String?,
    var status: MessageStatus = MessageStatus.Delivered,
    var read: Boolean = false
)

/** The list's name for a chat row. */
typealias ChatItem = ChatMessage

/** The view type of a row: its ordinal picks the layout. */
enum class MessageType { System, Driver, Client }

/**
 * Delivery state of a row. A row built without one starts as Delivered.
 */
enum class MessageStatus { Delivered, Delivering, NotDelivered }
