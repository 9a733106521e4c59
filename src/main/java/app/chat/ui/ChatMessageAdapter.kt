/*
 * Shows a chat as a RecyclerView list of system, driver and client messages, with one layout and
 * view holder per MessageType. The view type is the message type's ordinal: getItemViewType
 * returns it and onCreateViewHolder turns it back into a MessageType through MessageType.values(),
 * so both depend on the enum keeping the same order. On bind, an unread client message is marked
 * read in place and its id goes out on readEvents. On a driver message, tapping the retry icon
 * sends the id on deliveryEvents. The adapter only reports these ids; it never changes its own
 * list in response.
 */
package app.chat.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatMessage
import app.chat.model.MessageStatus
import app.chat.model.MessageType
import app.ui.util.resolveThemeAttr as getColorFromAttr
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.aldera.hivetaxidriverapp.beemsk.R

class ChatMessageAdapter : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(ChatMessageDiffCallback()) {

    /**
     * Gets the id of each client message bound while unread. With extraBufferCapacity 2 and no
     * replay, tryEmit never suspends: it buffers up to two ids for slow subscribers and returns
     * false when that buffer is full. With no subscriber at all, the id is discarded. Because read
     * is set to true before the emit, binding the same object again does not emit again.
     */
    val readEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 2)
    /**
     * Gets the id of a driver message whose retry icon was tapped, with the same buffering and
     * dropping rules as readEvents.
     */
    val deliveryEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 2)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType must be an ordinal that getItemViewType produced. Any other value is out of
        // range for values() and throws.
        return when (MessageType.values()[viewType]) {
            MessageType.System -> SystemMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_system_message, parent, false)
            )
            MessageType.Driver -> DriverMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_driver_message, parent, false)
            )
            MessageType.Client -> ClientMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_client_message, parent, false)
            )
        }
    }

    /**
     * The message's enum ordinal is used directly as the view type, so each MessageType gets its
     * own pool of recycled views.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches by holder class rather than by viewType. A holder of any other class is left
        // unbound.
        if (holder is ClientMessageViewHolder) {
            val message = getItem(position)
            holder.messageText.text = message.text
            holder.timeText.text = message.time
            // Elevation is set in pixels on every bind, so it applies to new and recycled views
            // alike.
            ViewCompat.setElevation(holder.messageText, 7F)

            // This changes the ChatMessage object held in the adapter's current list. Later diffs
            // compare against the changed object.
            if (!message.read) {
                message.read = true
                readEvents.tryEmit(message.id)
            }
        } else if (holder is DriverMessageViewHolder) {
            val message = getItem(position)
            holder.messageText.text = message.text
            ViewCompat.setElevation(holder.messageText, 7F)

            // The listener is replaced on every bind, so it sends the id of the message now shown
            // rather than that of the row this view last held. It is attached whatever the status,
            // but the icon is visible only for NotDelivered.
            holder.retryIcon.setOnClickListener { deliveryEvents.tryEmit(message.id) }
            // Each status sets the bottom text, its colour, the bubble tint and the visibility of
            // both the retry icon and the progress bar. This ensures a recycled view keeps nothing
            // from its previous status. Delivered shows the time with the delivered tint.
            // Delivering shows a progress bar. NotDelivered shows error-coloured text and the
            // retry icon.
            when (message.status) {
                MessageStatus.Delivered -> {
                    holder.bottomText.text = message.time
                    holder.bottomText.setTextColor(
                        holder.itemView.context.getColorFromAttr(R.attr.color_text_secondary)
                    )
                    holder.messageText.backgroundTintList = ColorStateList.valueOf(
                        holder.itemView.context.getColorFromAttr(R.attr.color_chat_driver_delivered_message)
                    )
                    holder.retryIcon.visibility = View.GONE
                    holder.progressBar.visibility = View.GONE
                }
                MessageStatus.Delivering -> {
                    holder.bottomText.setText(R.string.item_driver_message_msg_delivering)
                    holder.bottomText.setTextColor(
                        holder.itemView.context.getColorFromAttr(R.attr.color_text_secondary)
                    )
                    holder.messageText.backgroundTintList = ColorStateList.valueOf(
                        holder.itemView.context.getColorFromAttr(R.attr.color_chat_driver_not_delivered_message)
                    )
                    holder.retryIcon.visibility = View.GONE
                    holder.progressBar.visibility = View.VISIBLE
                }
                MessageStatus.NotDelivered -> {
                    holder.bottomText.setText(R.string.item_driver_message_msg_is_not_delivered)
                    holder.bottomText.setTextColor(
                        holder.itemView.context.getColorFromAttr(R.attr.color_error)
                    )
                    holder.messageText.backgroundTintList = ColorStateList.valueOf(
                        holder.itemView.context.getColorFromAttr(R.attr.color_chat_driver_not_delivered_message)
                    )
                    holder.retryIcon.visibility = View.VISIBLE
                    holder.progressBar.visibility = View.GONE
                }
            }
        } else if (holder is SystemMessageViewHolder) {
            val message = getItem(position)
            holder.messageText.text = message.text
            holder.timeText.text = message.time
            ViewCompat.setElevation(holder.messageText, 7F)
        }
    }
}
