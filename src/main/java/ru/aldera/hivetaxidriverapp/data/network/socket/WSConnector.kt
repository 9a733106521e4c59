/*
 * Keeps one OkHttp WebSocket session to a server URL supplied by CentralLoginHelper, sending
 * requests as gzip-compressed JSON binary frames and turning incoming frames into typed WSMessage
 * objects that handle themselves. Incoming JSON is typed by ContentDeserializer, either from its
 * "method" field through the static events table or from its "id" field through the requestIds
 * table that sendRequest fills. A volatile state field moves between closed, not connected and
 * ready; it becomes ready only when the reply to the last "Session.auth" request arrives, and any
 * failure while not closed schedules a restart with growing delay on the main looper. A
 * single-thread executor runs both outgoing sends and the handling of parsed messages, so they
 * happen one at a time in submission order.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket

import timber.log.Timber
import android.os.Looper
import androidx.collection.SimpleArrayMap
import com.badoo.mobile.util.WeakHandler
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.util.concurrent.TimeUnit
import okio.ByteString
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.events.VehicleStatusUpdated
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSCarOptionsUpdated
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSChatJoin
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSPrinonoServiceStatus
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodAccountUpdate
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodCallStatus
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodPritaRexActivated
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodPritaRexDeactivated
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOnConnect
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOnLogOut
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOnShiftEnded
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOnShiftStarted
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOrderOffer
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOrderOfferExpired
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOrdersViewUpdated
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodSessionConfigs
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodSmsStatus
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodStandsPositionBecome
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodStandsPositionGone
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSOrderClientPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSOrderClosed
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSReturnTripUpdated
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionAuthType
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import okio.ByteString.Companion.toByteString

class WSConnector(
    private val bus: HiveBus,
    private val centralLoginHelper: CentralLoginHelper
) : WebSocketListener() {

    companion object {
        /**
         * Only disconnect() sets this state, and while it holds, setConnectionState ignores moves
         * to STATE_NOT_CONNECTED, so late socket failures cannot trigger a reconnect.
         */
        private const val STATE_CLOSED = 0
        private const val STATE_READY = 1
        private const val STATE_NOT_CONNECTED = 2

        private const val LOG_TAG_WS_STATE = "WS"
        private const val LOG_TAG_WS_MESSAGES = "WSC"

        /**
         * Maps a pending request id to the class its reply is parsed into; it sits in the
         * companion, so every instance shares it, and entries are removed as soon as a reply with
         * that id is parsed.
         */
        private val requestIds = ConcurrentHashMap<Int, Class<*>>()

        /**
         * Server-pushed event names mapped to message classes; two names share
         * WSMethodOrdersViewUpdated, so an initialized view and an updated view are handled the
         * same way.
         */
        private val events: SimpleArrayMap<String, Class<*>> = SimpleArrayMap<String, Class<*>>()

        init {
            events.put("onConnect", WSMethodOnConnect::class.java)
            events.put("onShiftStarted", WSMethodOnShiftStarted::class.java)
            events.put("onShiftEnded", WSMethodOnShiftEnded::class.java)
            events.put("Order.view.updated", WSMethodOrdersViewUpdated::class.java)
            events.put("Order.view.initialized", WSMethodOrdersViewUpdated::class.java)
            events.put("Sms.status", WSMethodSmsStatus::class.java)
            events.put("Call.status", WSMethodCallStatus::class.java)
            events.put("Order.offer", WSMethodOrderOffer::class.java)
            events.put("Order.offer.expired", WSMethodOrderOfferExpired::class.java)
            events.put("onLogOut", WSMethodOnLogOut::class.java)
            events.put("TaxiStands.positionBecome", WSMethodStandsPositionBecome::class.java)
            events.put("TaxiStands.positionGone", WSMethodStandsPositionGone::class.java)
            events.put("PritaRex.activated", WSMethodPritaRexActivated::class.java)
            events.put("PritaRex.deactivated", WSMethodPritaRexDeactivated::class.java)
            events.put("Session.configs", WSMethodSessionConfigs::class.java)
            events.put("Account.update", WSMethodAccountUpdate::class.java)
            events.put("Car.options.updated", WSCarOptionsUpdated::class.java)
            events.put("Chat.join", WSChatJoin::class.java)
            events.put("Order.client.position", WSOrderClientPosition::class.java)
            events.put("PrinonoService.status", WSPrinonoServiceStatus::class.java)
            events.put("ReturnTrip.updated", WSReturnTripUpdated::class.java)
            events.put("Order.closed", WSOrderClosed::class.java)
            events.put("VehicleInspection.status.updated", VehicleStatusUpdated::class.java)
        }

        /**
         * Exposed counter that disconnect() resets to 0; nothing in this class increments it.
         */
        @JvmField
        val lastRequestId = AtomicInteger(0)
        private const val STATUS_CODE_OK = 1000

        // compress input string to gzip ByteBuffer
        @Throws(IOException::class)
        private fun compress(str: String): ByteBuffer {
            val buf = ByteArrayOutputStream()
            // Closing the gzip stream writes the trailer, so the buffer is only a complete gzip
            // payload after close().
            val gzipOut = GZIPOutputStream(buf)

            gzipOut.write(str.toByteArray(StandardCharsets.UTF_8))

            gzipOut.flush()
            gzipOut.close()

            return ByteBuffer.wrap(buf.toByteArray())
        }

        // uncompress gzip ByteBuffer to output string
        @Throws(IOException::class)
        private fun uncompress(byteBuffer: ByteBuffer): String {
            // Copies capacity() bytes from the buffer, so the whole wrapped frame is expected to
            // be compressed data starting at position 0.
            val recData = ByteArray(byteBuffer.capacity())
            byteBuffer.get(recData)

            val bis = ByteArrayInputStream(recData)
            val gzip = GZIPInputStream(bis)
            val buf = ByteArrayOutputStream(65535)
            val data = ByteArray(65535)

            // Inflates in chunks of up to 65535 bytes until read() returns -1, so payloads larger
            // than one chunk are joined in order.
            while (true) {
                val r = gzip.read(data)
                if (r == -1) break
                buf.write(data, 0, r)
            }

            return String(buf.toByteArray(), StandardCharsets.UTF_8)
        }
    }

    /**
     * Gson adapter for WSMessage that picks the concrete class at parse time and returns null when
     * neither lookup matches, which makes gson.fromJson yield null.
     */
    class ContentDeserializer : JsonDeserializer<WSMessage> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WSMessage? {
            val methodPrimitive = json.asJsonObject.getAsJsonPrimitive("method")
            // When "method" is present but not in events, the if yields Unit, so the elvis branch
            // is skipped and the id lookup is never tried; only messages without a "method" field
            // are matched by id.
            methodPrimitive?.let {
                val methodName = it.asString
                val clazz = events[methodName]
                if (clazz != null) {
                    val result = context.deserialize<WSMessage>(json, clazz)
                    return result
                }
            } ?: json.asJsonObject.getAsJsonPrimitive("id")?.let {
                val requestId = it.asInt
                val clazz2 = requestIds[requestId]
                if (clazz2 != null) {
                    // The id is removed before parsing, so a second reply with the same id finds
                    // no class and deserializes to null.
                    requestIds.remove(requestId)
                    val result2 = context.deserialize<WSMessage>(json, clazz2)
                    return result2
                }
            }
            return null
        }
    }

    private val handler: WeakHandler
    /**
     * Created lazily by startWebSocket and shut down and nulled by stopWebSocket; sendRequest
     * treats its absence as a lost connection.
     */
    private var executor: ExecutorService? = null
    private var okHttpClient: OkHttpClient? = null
    private var webSocket: WebSocket? = null
    private val gson: Gson

    @Volatile
    private var connectionState: Int = STATE_CLOSED

    /**
     * Delay before the next restart; doubles after each scheduled restart while below 4000 and
     * resets to 250 on reaching STATE_READY.
     */
    private var delayMillisReconnect: Int = 0
    /**
     * True while a restart is posted but not yet run, so repeated failures schedule at most one
     * pending restart.
     */
    private val isReconnectingToServers = AtomicBoolean(false)
    /**
     * Id of the last "Session.auth" request sent; a reply with this id is what moves the state to
     * STATE_READY.
     */
    private var authRequestId = -1

    private val sslSocketFactory: SSLSocketFactory
        @Throws(NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class)
        get() {
            val context: SSLContext
            context = SSLContext.getInstance("TLS")
            // Uses the trustManager getter, so each read of this property builds a new TLS context
            // with a fresh platform trust manager.
            context.init(null, arrayOf(trustManager), SecureRandom())
            return context.getSocketFactory()
        }

    // Platform default trust manager, validates the server certificate chain
    private val trustManager: X509TrustManager
        @Throws(NoSuchAlgorithmException::class, KeyStoreException::class)
        get() {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

    @Synchronized
    private fun getConnectionState(): Int {
        return connectionState
    }

    init {
        // Restarts are posted to the main looper, so restartWebSocket runs on the main thread, not
        // on OkHttp's threads.
        handler = WeakHandler(Looper.getMainLooper())
        delayMillisReconnect = 250
        gson = GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(WSMessage::class.java, ContentDeserializer()).create()
    }

    private fun reconnect() {
        // Nothing is scheduled after disconnect() or while another restart is pending.
        if (isReconnectingToServers.get() || getConnectionState() == STATE_CLOSED) return

        isReconnectingToServers.set(true)
        handler.postDelayed({ this.restartWebSocket() }, delayMillisReconnect.toLong())
        // Starting at 250, posted delays run 250, 500, 1000, 2000, 4000 ms; at 4000 the check
        // fails, so every later restart also waits 4000 ms.
        if (delayMillisReconnect < 4000) {
            delayMillisReconnect *= 2
        }
    }

    @Synchronized
    private fun restartWebSocket() {
        // If the state changed while the restart was waiting, for example to ready or closed, it
        // only clears the pending flag.
        if (getConnectionState() != STATE_NOT_CONNECTED) {
            isReconnectingToServers.set(false)
            return
        }
        stopWebSocket()
        // Replies from the old socket can no longer arrive, so their pending id mappings are
        // dropped.
        requestIds.clear()
        // Invalidating before startWebSocket means the new socket is opened with whatever
        // localWssServerUrl the helper returns after invalidation.
        centralLoginHelper.invalidateCurrentLocalUrl()
        isReconnectingToServers.set(false)
        startWebSocket()
    }

    @Synchronized
    private fun setConnectionState(newState: Int) {
        // Once closed, only connect() (setting the field directly) or a STATE_READY update can
        // leave the closed state.
        if (this.connectionState == STATE_CLOSED && newState == STATE_NOT_CONNECTED) return

        this.connectionState = newState
        when (newState) {
            STATE_CLOSED -> {
                return
            }
            STATE_READY -> {
                // Listeners on the bus get true on each move to ready and false on each move to
                // not connected, but nothing on closing.
                bus.post(BusConnectionStateChanged(true))
                delayMillisReconnect = 250
                isReconnectingToServers.set(false)
            }
            STATE_NOT_CONNECTED -> {
                // Scheduling happens before the bus post, so the pending flag is already set if a
                // listener reacts to the false event.
                reconnect()
                bus.post(BusConnectionStateChanged(false))
                return
            }
        }
    }

    @Synchronized
    private fun startWebSocket() {
        Timber.tag(LOG_TAG_WS_STATE)
        Timber.d("Connecting to server...")
        // Each of the executor, client and socket is only built when null, so calling this again
        // after a partial start reuses what exists.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor()
        }
        if (okHttpClient == null) {
            val okBuilder = OkHttpClient.Builder()
            // OkHttp sends pings every 15 seconds; a failed ping or a 20-second read timeout
            // reaches onFailure, which starts the reconnect path.
            okBuilder.pingInterval(15L, TimeUnit.SECONDS)
            okBuilder.connectTimeout(15L, TimeUnit.SECONDS)
            okBuilder.readTimeout(20L, TimeUnit.SECONDS)

            try {
                // Any of the caught exceptions leaves the builder with its default TLS setup and
                // the client is still built.
                okBuilder.sslSocketFactory(sslSocketFactory, trustManager)
            } catch (e: NoSuchAlgorithmException) {
                Timber.tag(LOG_TAG_WS_STATE)
                Timber.e(e)
            } catch (e: KeyManagementException) {
                Timber.tag(LOG_TAG_WS_STATE)
                Timber.e(e)
            } catch (e: KeyStoreException) {
                Timber.tag(LOG_TAG_WS_STATE)
                Timber.e(e)
            }

            okHttpClient = okBuilder.build()
        }
        if (webSocket == null) {
            val localWssServerUrl = centralLoginHelper.localWssServerUrl
            if (localWssServerUrl == null) {
                Timber.tag(LOG_TAG_WS_STATE)
                Timber.e(RuntimeException("LocalWssServerUrl is null"))
                // Returns without a socket and without changing the state, so no listener callback
                // will fire for this attempt.
                return
            }
            val requestBuilder = Request.Builder()
            requestBuilder.url(localWssServerUrl)
            val request = requestBuilder.build()
            // Registers this object as the listener, so all socket callbacks below come back to
            // this instance on OkHttp's threads.
            webSocket = okHttpClient?.newWebSocket(request, this)
        }
    }

    @Synchronized
    private fun stopWebSocket() {
        executor?.let {
            // Interrupts queued sends and message handlers of the old session so none run against
            // the next socket.
            it.shutdownNow()
            executor = null
        }
        webSocket?.let {
            // Sends a normal close with code 1000, then cancel() drops the connection at once
            // instead of waiting for the server's close reply.
            it.close(STATUS_CODE_OK, null)

            it.cancel()
            webSocket = null
        }
        okHttpClient?.let {
            // Cancelling all calls and shutting down the dispatcher's executor makes the next
            // startWebSocket build a completely new client.
            it.dispatcher.cancelAll()
            val es = it.dispatcher.executorService

            es.shutdownNow()
            okHttpClient = null
        }
    }

    fun connect() {
        if (centralLoginHelper.localWssServerUrl != null) {
            synchronized(this) {
                // Moving out of closed here lets failures during the first connection attempt
                // trigger reconnects through setConnectionState.
                if (connectionState == STATE_CLOSED) connectionState = STATE_NOT_CONNECTED
            }
            startWebSocket()
        } else {
            Timber.tag(LOG_TAG_WS_STATE)
            Timber.e(RuntimeException("LocalWssServerUrl is null"))
        }
    }

    @Synchronized
    fun disconnect() {
        // The state is set to closed before the socket is torn down, so failures caused by the
        // teardown are ignored and no restart is scheduled.
        setConnectionState(STATE_CLOSED)
        stopWebSocket()
        requestIds.clear()
        lastRequestId.set(0)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Timber.tag(LOG_TAG_WS_STATE)
        Timber.i("OnClosed %s", reason)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Timber.tag(LOG_TAG_WS_STATE)
        Timber.i("OnClosing %s", reason)
        // Only a ready session is moved to not connected here; the restart it schedules runs
        // through restartWebSocket.
        if (connectionState == STATE_READY) setConnectionState(STATE_NOT_CONNECTED)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Timber.tag(LOG_TAG_WS_STATE)
        Timber.e(t)
        // Called on any transport error; ignored after disconnect(), otherwise schedules a restart
        // and posts a false connection state.
        setConnectionState(STATE_NOT_CONNECTED)
    }

    override fun onMessage(webSocket: WebSocket, byteString: ByteString) {
        Timber.tag(LOG_TAG_WS_STATE)
        Timber.d("OnMessage(binary:" + byteString.asByteBuffer().capacity() + ")")
        try {
            // Binary frames are gzip-compressed JSON; after inflating, they take the same path as
            // text frames.
            onMessage(webSocket, uncompress(byteString.asByteBuffer()))
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag(LOG_TAG_WS_STATE)
            Timber.e(e)
        }

    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Timber.tag(LOG_TAG_WS_STATE)
        Timber.d("OnOpen")
    }

    @Synchronized
    fun sendRequest(wsRequest: WSRequest): WSRequest {
        val state = getConnectionState()
        // Before the session is ready, only requests of WSSessionAuthType are sent; other requests
        // are returned untouched and are not queued for later.
        if (wsRequest !is WSSessionAuthType && state != STATE_READY) {
            return wsRequest
        }
        val executor = this.executor
        if (executor == null) {
            // A missing executor means the socket was stopped, so this schedules a reconnect
            // unless the connector is closed.
            setConnectionState(STATE_NOT_CONNECTED)
            return wsRequest
        }

        executor.execute {
            // Registered before sending, so a reply that arrives quickly can already be typed by
            // ContentDeserializer.
            requestIds[wsRequest.id] = wsRequest.handlerClass
            if (wsRequest.method == "Session.auth") {
                // Runs on the executor thread, the same thread that later compares incoming ids
                // with it, so the check sees the latest auth id.
                authRequestId = wsRequest.id
            }
            try {
                val json = gson.toJson(wsRequest)

                // 2 is the binary frame opcode
                val res = webSocket!!.send(compress(json).array().toByteString())
                // send() returns false when the socket is closing or its outgoing queue is full;
                // both are treated as a lost connection.
                if (!res) {
                    setConnectionState(STATE_NOT_CONNECTED)
                    return@execute
                }
                Timber.tag(LOG_TAG_WS_MESSAGES)
                Timber.d("Sending: %s", json)
            } catch (e: Exception) {
                // Если не удалось отправить сообщение
                if (wsRequest.method == "Session.auth") {
                    // Only a failed auth send resets the state; other failed sends are logged and
                    // their id mapping stays in requestIds.
                    setConnectionState(STATE_NOT_CONNECTED)
                    authRequestId = -1
                }
                Timber.tag(LOG_TAG_WS_STATE)
                Timber.e(e)
            }
        }

        return wsRequest
    }

    override fun onMessage(webSocket: WebSocket, data: String) {
        try {
            // A result of null means ContentDeserializer matched neither a method name nor a
            // pending request id.
            val message = gson.fromJson(data, WSMessage::class.java)
            if (message != null) {
                Timber.tag(LOG_TAG_WS_MESSAGES)
                Timber.d("OnMessage::: %s", data)
                // Handling is queued on the same single-thread executor as sends, so messages are
                // handled in arrival order and after any sends queued earlier.
                executor!!.execute {
                    // The state becomes ready before the auth reply's handle() runs, so requests
                    // sent from that handler pass the ready check in sendRequest.
                    if (message.id == authRequestId) setConnectionState(STATE_READY)
                    message.handle()
                }
            } else {
                Timber.tag(LOG_TAG_WS_MESSAGES)
                Timber.e("DTO NOT FOUND %s", data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Malformed JSON is logged with its raw text; other exceptions, such as a null
            // executor after stopWebSocket, are logged with their message only.
            if (e is JsonParseException) {
                Timber.tag(LOG_TAG_WS_MESSAGES)
                Timber.e("UNKNOWN JSON %s", data)
            } else {
                Timber.tag(LOG_TAG_WS_STATE)
                Timber.e("Exception::: %s", e.message)
            }
        }

    }
}
