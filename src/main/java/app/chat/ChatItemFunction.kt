/*
 * Packs one of two actions into a single function object: editing a message list or building a web
 * view for a context. The secondary constructor used sets the mode, stores the id or colour in
 * value, and fills the one field that mode reads.
 */
package app.chat

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.addcard.PaymentWebViewClient
import app.chat.model.ChatMessage as MessageUi

// Mode 0 replaces the message with the same id in a list, mode 1 builds a web view.
class ChatItemFunction constructor(
    private val mode: Int,
    private val value: Long,
    private val message: MessageUi?,
    private val callback: ((Any?) -> Any?)?
) : (Any?) -> Any? {

    constructor(message: MessageUi, id: Long) : this(0, id, message, null)

    constructor(color: Long, callback: (Any?) -> Any?) : this(1, color, null, callback)

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val list = p1 as MutableList<MessageUi>
                // Drops every entry with this id and then appends the message, so an updated
                // message moves to the end of the list instead of keeping its place.
                list.removeAll { it.id == value }
                list.add(message as MessageUi)
                Unit
            }
            else -> {
                val context = p1 as Context
                val webView = WebView(context)
                webView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                webView.webViewClient = PaymentWebViewClient(webView, callback as (Any?) -> Any?)
                // value holds a packed Compose colour, which is read back through ULong and turned
                // into an ARGB int for the view.
                webView.setBackgroundColor(Color(value.toULong()).toArgb())
                val webSettings = webView.settings
                webSettings.javaScriptEnabled = true
                webView
            }
        }
    }
}
