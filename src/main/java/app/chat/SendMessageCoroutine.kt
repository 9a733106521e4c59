/*
 * Sends a message typed in the chat view through its interactor's connector, but only reconnects
 * when the socket is closed.
 */
package app.chat

import app.chat.model.MessageStatus
import app.chat.model.ChatMessage as MessageUi
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView

internal suspend fun sendMessage(interactor: ChatView, sendMessage: MessageUi) {
    val chatInteractor = interactor.viewModel as ChatInteractor
    // On a closed connection the message is neither sent nor marked, so its status stays
    // unchanged.
    if (!chatInteractor.chatConnector.isConnectionOpened) {
        chatInteractor.chatConnector.disconnect()
        chatInteractor.chatConnector.connect(chatInteractor.chatUrl)
    } else {
        val copy = sendMessage.id
        chatInteractor.updateMessages { messages ->
            val indexOfFirst = messages.indexOfFirst { it.id == copy }
            if (indexOfFirst != -1) {
                val chatMessage = messages[indexOfFirst]
                // Marks the message Delivering before sending; an id missing from the list skips
                // this but is still sent.
                messages[indexOfFirst] = chatMessage.copy(status = MessageStatus.Delivering)
            }
        }
        chatInteractor.chatConnector.send(
            SendMessage(sendMessage.text),
            copy
        )
    }
}
