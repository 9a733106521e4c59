/*
 * Keeps one OkHttp WebSocket to the chat server and turns incoming JSON text into WsChatMessage
 * subtypes, chosen by a Moshi polymorphic adapter keyed on "method", which are then published on
 * chatChanel. Outgoing typed messages are wrapped with an id from the shared counter and
 * serialized through the same adapter. onClosing and onFailure schedule a delayed reconnect to the
 * last URL, and onOpen cancels any pending retry. Call connect before send, and after close the
 * scope is cancelled, so neither emits nor reconnects run any more.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.Message
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessageSent
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessagesFound
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessagesRead
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.ReadMessages
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage
import timber.log.Timber

class WsChatConnector : WebSocketListener() {

  private var okHttpClient: OkHttpClient? = null
  private var webSocket: WebSocket? = null
  /**
   * Set true only in onOpen and false in onClosing, onFailure and onClosed; reconnect reads it
   * after the delay.
   */
  var isConnectionOpened: Boolean = false
    private set


  /**
   * With no replay or buffer, emit suspends until every current subscriber takes the value, and a
   * value emitted with no subscribers is lost.
   */
  val chatChanel = MutableSharedFlow<WsChatMessage>()
  private val wsChatScope = CoroutineScope(Dispatchers.Default + Job())

  /**
   * Active only while a delayed retry is pending; it stops overlapping retries.
   */
  private var reconnectJob: Job? = null
  /**
   * Recorded only when connect actually creates a socket.
   */
  private var lastUrl: String? = null

  @Throws(NoSuchAlgorithmException::class, KeyManagementException::class)
  private fun getSslSocketFactory(): SSLSocketFactory {
    val sslContext = SSLContext.getInstance("TLS")
    // No key managers means no client certificate is offered; server trust comes from
    // getTrustManager.
    sslContext.init(null, arrayOf(getTrustManager()), SecureRandom())
    return sslContext.socketFactory
  }

  private fun getTrustManager(): X509TrustManager {
    val trustManagerFactory =
      TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory use the platform's default trusted certificates.
    trustManagerFactory.init(null as KeyStore?)
    // first() throws if the factory yields no X509TrustManager.
    return trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
  }

  private fun reconnect() {
    // onClosing and onFailure can both fire for one socket; the second call returns here while the
    // first retry is pending.
    if (reconnectJob?.isActive == true) return

    // Drops both socket and client so the later connect builds fresh ones.
    disconnect()
    reconnectJob = wsChatScope.launch {
      // Subscribers receive WSFailed once per scheduled retry, before the wait.
      chatChanel.emit(WSFailed())
      delay(RECONNECT_PERIOD)

      // Skips connecting if a socket opened during the delay; if the attempt fails, this job has
      // completed and the guard above lets a new one be scheduled.
      if (!isConnectionOpened) {
        lastUrl?.let {
          Timber.tag(LOG_TAG).e("Reconnecting. URL: $it")
          connect(it)
        } ?: run {
          Timber.tag(LOG_TAG)
            .e("No URL for reconnecting. Call connect() again.")
        }
      }
    }
  }

  fun close() {
    reconnectJob?.cancel()
    wsChatScope.coroutineContext.cancelChildren()
    // Once cancelled, later launch calls from listener callbacks start nothing, so no further
    // emits or reconnects happen.
    wsChatScope.cancel()
  }

  fun connect(url: String) {
    // The client is rebuilt after each disconnect, because disconnect shuts down its dispatcher
    // threads.
    if (okHttpClient == null) {
      okHttpClient = OkHttpClient.Builder().apply {
        pingInterval(5, TimeUnit.SECONDS)
        connectTimeout(10, TimeUnit.SECONDS)
        readTimeout(15, TimeUnit.SECONDS)

        // If building the SSL factory throws, the builder keeps OkHttp's default TLS setup.
        try {
          sslSocketFactory(getSslSocketFactory(), getTrustManager())
        } catch (e: NoSuchAlgorithmException) {
          Timber.e(e)
        } catch (e: KeyManagementException) {
          Timber.e(e)
        }

      }.build()
    }
    // While a socket exists the url argument is ignored and lastUrl keeps its old value.
    if (webSocket == null) {
      val request = Request.Builder().url(url).build()
      webSocket = okHttpClient!!.newWebSocket(request, this)
      lastUrl = url
    }
  }

  fun disconnect() {
    if (webSocket != null) {
      // close(1000) queues a normal close frame, then cancel tears the connection down at once.
      webSocket!!.close(STATUS_CODE_OK, null)
      webSocket!!.cancel()
    }
    webSocket = null
    if (okHttpClient != null) {
      okHttpClient!!.dispatcher.cancelAll()
      okHttpClient!!.dispatcher.executorService.shutdownNow()
    }
    okHttpClient = null
  }

  // region WebSocketListener
  override fun onMessage(webSocket: WebSocket, text: String) {
    Timber.tag(LOG_TAG).d("OnChatMessage::: %s", text)
    // A "method" value with no registered subtype decodes to WSFailed through withDefaultValue.
    val message = moshi.adapter(WsChatMessage::class.java).fromJson(text)
    message?.let {
      // emit suspends, so it runs in a coroutine rather than blocking OkHttp's reader thread.
      wsChatScope.launch {
        chatChanel.emit(it)
      }
    }
  }

  override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
    // Binary frames are decoded as UTF-8 and handled like text frames.
    onMessage(webSocket, bytes.utf8())
  }

  override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    isConnectionOpened = false
    Timber.tag(LOG_TAG).d("Closing. Reason: $reason")
    reconnect()
  }

  override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
    isConnectionOpened = false
    Timber.tag(LOG_TAG).e(t, response.toString())
    reconnect()
  }

  override fun onOpen(webSocket: WebSocket, response: Response) {
    reconnectJob?.cancel()
    reconnectJob = null
    isConnectionOpened = true
    Timber.tag(LOG_TAG).d("Connected to Chat WS")
  }

  /**
   * Schedules no reconnect; retries start only from onClosing and onFailure.
   */
  override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
    isConnectionOpened = false
    Timber.tag(LOG_TAG).d("Closed. Reason: $reason")
  }

  // def region WebSocketListener

  private val moshi = Moshi.Builder()
    .add(DateTimeAdapter())
    .add(
      PolymorphicJsonAdapterFactory.of(WsChatMessage::class.java, "method")
        .withSubtype(WSMessage::class.java, METHOD_MESSAGE_RECEIVED)
        .withSubtype(WSMessageSent::class.java, METHOD_MESSAGE_SENT)
        .withSubtype(WSMessagesFound::class.java, METHOD_MESSAGES_FOUND)
        .withSubtype(WSMessagesRead::class.java, METHOD_MESSAGES_READ)
        .withSubtype(WSReadMessages::class.java, METHOD_READ_MESSAGES)
        .withSubtype(WSSendMessage::class.java, METHOD_SEND_MESSAGE)
        .withDefaultValue(WSFailed())
    )
    .build()


  fun send(message: SendMessage, overrideId: Long? = null) {
    // When overrideId is given, idCounter is not advanced.
    send(WSSendMessage(id = overrideId ?: idCounter++, params = message))
  }

  fun send(message: MessageSent) {
    send(WSMessageSent(id = idCounter++, params = message))
  }

  fun send(message: Message) {
    send(WSMessage(id = idCounter++, params = MessageParams(message)))
  }

  fun send(message: MessagesFound) {
    send(WSMessagesFound(id = idCounter++, params = message))
  }

  fun send(message: MessagesRead) {
    send(WSMessagesRead(id = idCounter++, params = message))
  }

  fun send(message: ReadMessages) {
    send(WSReadMessages(id = idCounter++, params = message))
  }


  /**
   * When no socket exists (before connect, or during a reconnect wait) the message is serialized
   * and then dropped.
   */
  private fun send(message: WsChatMessage) {
    moshi.adapter(WsChatMessage::class.java).toJson(message)?.let {
      if (webSocket != null) {
        Timber.tag(LOG_TAG).d("Sending: %s", it)
        webSocket!!.send(it)
      }
    }
  }

  companion object {
    private const val LOG_TAG = "WSC_Chat"
    private const val RECONNECT_PERIOD: Long = 5000 //5 sec
    private const val STATUS_CODE_OK = 1000
    /**
     * Shared by every instance; each send takes the current value and then increments it, so the
     * first id is 1.
     */
    var idCounter: Long = 1

    const val METHOD_GET_ALL_MESSAGES = "chat.getAllMessages"

    const val METHOD_SEND_MESSAGE = "chat.sendMessage"
    const val METHOD_MESSAGE_SENT = "chat.messageSent"
    const val METHOD_MESSAGE_RECEIVED = "chat.messageReceived"

    const val METHOD_MESSAGES_FOUND = "chat.messagesFound"
    const val METHOD_READ_MESSAGES = "chat.readMessages"
    const val METHOD_MESSAGES_READ = "chat.messagesRead"
  }
}
