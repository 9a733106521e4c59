/*
 * Lets ListAdapter diff ChatMessage lists: two items are the same item when their ids match, and
 * an item is rebound when the two objects are unequal by equals.
 */
package app.chat.ui

import androidx.recyclerview.widget.DiffUtil
import app.chat.model.ChatMessage

internal class ChatMessageDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {

    override fun areItemsTheSame(
        oldItem: ChatMessage,
        newItem: ChatMessage
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ChatMessage,
        newItem: ChatMessage
    ): Boolean {
        return oldItem == newItem
    }

}
