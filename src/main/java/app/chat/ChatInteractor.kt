package app.chat

import app.presenter.BasePresenter
import app.common.RibInteractor
import app.driver.orders.DriverState
import app.chat.model.ChatMessage as MessageUi
import app.chat.model.MessageType as Sender
import app.callbacks.ScreenStateBinder
import app.sound.SoundManager
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.format.ISODateTimeFormat
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatConnector
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage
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
    @JvmField val subscribedIds = mutableSetOf<Int>()
    val messageChannel = MutableSharedFlow<Set<Int>>()

    /** The connector under the name the read-receipt action uses. */
    @JvmField val chatSocket = chatConnector

    /**
     * Disconnect comes before close so the socket is shut down before the connector is released.
     */
    override fun onDestroy() {
        bus.unregister(this)
        chatConnector.disconnect()
        chatConnector.close()
        super.onDestroy()
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        (openRouter() as ChatRouter).isCacheable()
    }

    fun startChat() {
        // Registration is needed for onBusOrderRemoved to receive bus events.
        bus.register(this)
        chatTracker.joinedChatId = chatId
        // Subscribing to the socket channel before connect means messages arriving right after
        // connecting are not missed.
        chatConnector.chatChanel.onEach(::onWsChatMessage).launchIn(scope)
        chatConnector.connect(chatUrl)
        // Queued items pass through two flow stages before SendReadMessagesAction handles them.
        // Non-empty id sets are debounced, so a burst of reads goes out as one request.
        val sourceFlow = FlowAdapter(messageChannel, 0)
        val wrappedFlow = sourceFlow.debounce(500L)
        FlowAdapter(wrappedFlow, 3).onEach(SendReadMessagesAction(this, null) as suspend (Any?) -> Unit).launchIn(scope)
    }

    /** The name the main screen, the order screen and the taximeter call. */
    fun start() = startChat()

    /** Sends a driver message under its local id, so the server's acknowledgement finds it. */
    fun sendMessage(text: String, id: Long) {
        chatConnector.send(SendMessage(text), id)
    }

    /** Handles one socket message; the body is the last case of [ScreenStateBinder]. */
    fun onWsChatMessage(message: WsChatMessage) {
        ScreenStateBinder(2, this, ChatInteractor::class.java, "onWsChatMessage",
            "onWsChatMessage(Lru/aldera/hivetaxidriverapp/data/network/socket/chat/WsChatMessage;)V", 4, 15)
            .invoke(message, null)
    }

    /**
     * The block edits a copy, and assigning a new list makes the state flow emit; mutating the
     * current value in place would not.
     */
    fun updateMessages(block: (MutableList<MessageUi>) -> Any?) {
        val messagesState = this.messagesState
        val list = ArrayList(messagesState.value)
        block(list)
        messagesState.value = list
    }

    fun toMessageUi(message: Message): MessageUi {
        val source = message.source
        // Any source other than the two known strings is shown as a system message.
        val sender = when (source) {
            "Passenger" -> Sender.Client
            "Driver" -> Sender.Driver
            else -> Sender.System
        }
        val formattedTime = ISODateTimeFormat.hourMinute().print(message.createdAt)
        return MessageUi(message.id.toLong(), sender, message.text, formattedTime)
    }
}
