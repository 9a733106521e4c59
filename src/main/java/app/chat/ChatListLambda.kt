/*
 * Packs several unrelated one-argument callbacks into one class. The constructor's kind picks the
 * branch, and items and owner are cast to whatever that branch needs, so a wrong pairing fails
 * with ClassCastException only when invoke runs. Kinds 0 and 1 append chat messages converted by
 * the ChatInteractor. Kind 2 aborts a cache edit, 3 loads a changed URL into a WebView, 5 fills a
 * lazy list, and any other kind toggles a car option.
 */
package app.chat

import android.view.View
import android.webkit.WebView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

import caroptions.CarOptionsViewModel as CarOptionsScreen
import app.chat.model.ChatItem
import app.ui.binding.ListHost as CarOptionsBinding
import model.WithdrawalUiState as EntriesState
import ui.withdrawal.EmptyHistoryItem as EmptyEntriesPlaceholder
import ui.withdrawal.HistoryItemsContent
import app.addcard.CardAddUrlState as UrlState

import java.io.IOException

import okhttp3.internal.cache.DiskLruCache

import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.Message
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarOptionsSet

class ChatListLambda(
    // Selects which callback this instance implements
    val kind: Int,
    val items: Any,
    val owner: Any
) : Function1<Any, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val list = value as MutableList<ChatItem>
                val socketMessage = items as WSMessage
                // A socket message without params or without a message adds nothing, and the list
                // is left unchanged.
                val message = socketMessage.params?.message ?: return
                list.add((owner as ChatInteractor).toMessageUi(message))
            }
            1 -> {
                val list = value as MutableList<ChatItem>
                val backendList = items as List<Message>
                for (message in backendList) {
                    // Skips a message whose numeric id is already in the list; each added item
                    // joins the list, so a repeated id later in the same batch is skipped too,
                    // e.g. ids 7, 7 add one item.
                    if (list.isNotEmpty() && list.any { it.id == message.id.toLong() }) continue
                    list.add((owner as ChatInteractor).toMessageUi(message))
                }
            }
            // On a write error the editor is given up while holding the cache lock (OkHttp's own
            // detach() is internal to it; abort() is the public way to end the edit).
            2 -> {
                value as IOException
                val cache = items as DiskLruCache
                val editor = owner as DiskLruCache.Editor
                synchronized(cache) { editor.abort() }
            }
            3 -> {
                val webView = value as WebView
                val urlState = items as UrlState
                val hiddenState = owner as MutableState<String?>
                // The mutable state remembers the last URL loaded, so the WebView reloads only
                // when the URL differs; a call with the same URL does nothing.
                if (urlState.url != hiddenState.value) {
                    hiddenState.value = urlState.url
                    webView.loadUrl(urlState.url)
                }
            }
            5 -> {
                val lazyListScope = value as LazyListScope
                val state = items as EntriesState
                // The placeholder appears only when there are no entries and loading has finished;
                // an empty list while still loading renders zero rows.
                if (state.items.isEmpty() && !state.loading) {
                    lazyListScope.item(content = EmptyEntriesPlaceholder)
                } else {
                    val entries = state.items
                    val onClick = owner as (String) -> Unit
                    lazyListScope.items(entries.size) { index ->
                        with(HistoryItemsContent(entries, state, onClick)) { invoke(index) }
                    }
                }
            }
            else -> {
                val optionId = (value as Number).toLong()
                val screen = items as CarOptionsScreen
                // A toggle starts only when none is pending; the request flips the option's
                // current checked flag, and an unknown id leaves selectedOption null and sends
                // nothing.
                if (screen.selectedOption == null) {
                    val option = screen.options.firstOrNull { it.id == optionId }
                    screen.selectedOption = option
                    if (option != null) {
                        WSCarOptionsSet.request(optionId, !option.checked)
                    }
                }
                (owner as CarOptionsBinding).progress.visibility = View.VISIBLE
            }
        }
    }
}
