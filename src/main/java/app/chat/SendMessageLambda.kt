package app.chat

import app.chat.model.ChatItem
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage

/**
 * Shows the item locally before sending it over the chat socket with its timestamp as id.
 */
class SendMessageLambda(
    val item: ChatItem,
    val owner: ChatInteractor,
    val text: String,
    val timestamp: Long
) : Function1<MutableList<ChatItem>, Unit> {

    override fun invoke(list: MutableList<ChatItem>) {
        // The item is added before sending, so it appears even if sending fails.
        list.add(item)
        owner.chatConnector.send(SendMessage(text), timestamp)
    }
}
