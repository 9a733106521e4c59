/*
 * Builds the chat screen from view_chat by checking each required child in turn. It wraps the
 * message input, send button, recycler view and toolbar in a ViewChatBinding for a ChatView driven
 * by the presenter cast to ChatInteractor. The first child that is not found is named in a
 * NullPointerException. isCacheable passes this router to Navigation.removeRouter and returns
 * true.
 */
package ru.aldera.hivetaxidriverapp.ribs.chat

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.chat.ChatInteractor
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.ViewChatBinding
import app.wiring.ServiceProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.ribs.chat.recycler.ChatRecyclerView

class ChatRouter(presenterProvider: PresenterProvider) : BaseViewRouter<ChatView, ChatInteractor, ChatInteractor, ServiceProvider>(presenterProvider) {

    override fun createView(viewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_chat, viewGroup, false)
        // id of the first required view that is not found, reported below
        var missingId = R.id.et_view_chat_message
        val messageInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_view_chat_message)
        if (messageInput != null) {
            missingId = R.id.fab_view_chat_send
            val sendButton = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fab_view_chat_send)
            if (sendButton != null) {
                missingId = R.id.ll_view_chat_send_message
                // This container is only checked for presence; it is not passed into the binding.
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_view_chat_send_message) != null) {
                    missingId = R.id.rv_view_chat
                    val recyclerView = ViewBindings.findChildViewById<ChatRecyclerView>(view, R.id.rv_view_chat)
                    if (recyclerView != null) {
                        missingId = R.id.tb_view_chat
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tb_view_chat)
                        if (toolbar != null) {
                            val viewBinding = ViewChatBinding(view as ConstraintLayout, messageInput, sendButton, recyclerView, toolbar)
                            // The presenter cast throws ClassCastException if presenterProvider
                            // holds anything other than a ChatInteractor.
                            return ChatView(viewBinding, presenterProvider.presenter as ChatInteractor, viewGroup.context)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)

        return true
    }
}
