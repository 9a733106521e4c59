/*
 * Wires the chat screen in onCreate: the toolbar start button and the send button get click
 * callbacks, and the recycler view shows chatAdapter. Read and delivery events from the adapter,
 * plus the interactor's unread and message state flows, are each collected through FlowCollector
 * into an action bound to this view. A delayed coroutine is started on the view's scope with the
 * binding. onDestroy resets the layout direction after the base teardown.
 */
package ru.aldera.hivetaxidriverapp.ribs.chat

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.CallbackAdapter
import app.chat.ChatInteractor
import app.chat.DelayedActionCoroutine
import app.chat.NotifyMessagesChangedAction
import app.chat.ScrollToBottomObserver
import app.chat.SelectMessageAction
import app.chat.SendMessageCoroutine
import app.chat.SubmitMessagesAction
import app.chat.ui.ChatMessageAdapter
import flows.FlowCollector as ViewFlowUtils
import app.ui.ActionClickListener
import app.ui.address.AddressSpacingDecoration
import app.ui.binding.ViewChatBinding
import app.ui.util.LayoutDirectionUtils
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class ChatView(binding: ViewChatBinding,
               viewModel: ChatInteractor,
               context: Context) : BaseFrameLayout<ViewChatBinding, ChatInteractor>(binding, viewModel, context) {

    @JvmField val chatAdapter: ChatMessageAdapter = ChatMessageAdapter()

    override fun onCreate() {
        super.onCreate()

        val toolbar = binding.toolbar
        toolbar.setTitleRes(R.string.view_chat_toolbar_title)

        toolbar.onStartClick = CallbackAdapter(this@ChatView, 25)

        val recyclerView = binding.recyclerView
        recyclerView.adapter = chatAdapter
        // With no item animator, list updates are applied without change animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        val decoration = AddressSpacingDecoration(com.intuit.sdp.R.dimen._20sdp, com.intuit.sdp.R.dimen._20sdp,
                com.intuit.sdp.R.dimen._11sdp, recyclerView.context, true)
        recyclerView.addItemDecoration(decoration)

        val dataObserver = ScrollToBottomObserver(binding, this@ChatView)
        // Registered before the state flows are collected, so data changes from the first
        // submissions already reach the observer.
        chatAdapter.registerAdapterDataObserver(dataObserver)

        ViewFlowUtils.collect(this@ChatView, chatAdapter.readEvents, SelectMessageAction(this@ChatView, null))

        ViewFlowUtils.collect(this@ChatView, chatAdapter.deliveryEvents, SendMessageCoroutine(this@ChatView, null))

        val callback = ActionClickListener(6, this@ChatView, binding)
        binding.sendButton.setOnClickListener(callback)

        scope.launch(block = DelayedActionCoroutine(binding, null))

        ViewFlowUtils.collect(this@ChatView, viewModel.unreadStateAlias, NotifyMessagesChangedAction(this@ChatView, null))

        ViewFlowUtils.collect(this@ChatView, viewModel.messagesStateAlias, SubmitMessagesAction(this@ChatView, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the base teardown finishes before the direction is reset.
        LayoutDirectionUtils.resetLayoutDirectionAuto(this@ChatView)
    }
}
