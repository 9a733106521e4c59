package app.chat

import app.presenter.BasePresenter
import app.common.RibInteractor
import app.driver.orders.DriverState
import app.message.MessageUi
import app.sound.SoundManager
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.format.ISODateTimeFormat
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatConnector
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.Message
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter

class ChatInteractor(
    val chatId: Long,
    val chatUrl: String,
    val chatTracker: DriverState,
    val resourceProvider: SoundManager,
    val chatConnector: WsChatConnector,
    val bus: HiveBus
) : BasePresenter(), RibInteractor {

    val messagesState = MutableStateFlow(emptyList<MessageUi>())
    val messagesStateAlias = messagesState
    val unreadState = MutableStateFlow(emptyList<Any>())
    val unreadStateAlias = unreadState
    val subscribedIds = mutableSetOf<Long>()
    val messageChannel = MutableSharedFlow<Message>()

    /**
     * Disconnect comes before close so the socket is shut down before the connector is released.
     */
    override fun onDestroy() {
        chatConnector.disconnect()
        chatConnector.close()
        super.onDestroy()
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        (openRouter() as ChatRouter).setCacheable()
    }

    fun startChat() {
        // Registration is needed for onBusOrderRemoved to receive bus events.
        bus.register(this)
        chatTracker.onChatOpened(chatId)
        // Subscribing to the socket channel before connect means messages arriving right after
        // connecting are not missed.
        chatConnector.chatChanel.onEach(::onWsChatMessage).launchIn(scope)
        chatConnector.connect(chatUrl)
        // Queued items pass through two flow stages before SendReadMessagesAction handles them.
        // Non-empty id sets are debounced, so a burst of reads goes out as one request (the
        // original timeout is not known; 500 ms stands in).
        val sourceFlow = FlowAdapter(messageChannel, 0)
        val wrappedFlow = sourceFlow.debounce(500L)
        FlowAdapter(wrappedFlow, 3).onEach(SendReadMessagesAction(this, null) as suspend (Any?) -> Unit).launchIn(scope)
    }

    /**
     * The block edits a copy, and assigning a new list makes the state flow emit; mutating the
     * current value in place would not.
     */
    fun updateMessages(block: (MutableList<MessageUi>) -> Unit) {
        val messagesState = this.messagesState
        val list = ArrayList(messagesState.value)
        block(list)
        messagesState.value = list
    }

    fun toMessageUi(message: Message): MessageUi {
        val source = message.source
        // Any source other than the two known strings is shown as a system message.
        val sender = when (source) {
            "Passenger" -> Sender.USER
            "Driver" -> Sender.DRIVER
            else -> Sender.SYSTEM
        }
        val formattedTime = ISODateTimeFormat.hourMinute().print(message.createdAt)
        return MessageUi(message.id, sender, message.text, formattedTime)
    }
}
