package app.chat;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView;

/**
 * Suspend block that hands a new message list to the chat adapter.
 */
public final class SubmitMessagesAction extends s0.i implements z0.e {
    public Object items;
    public final ChatView view;

    public SubmitMessagesAction(ChatView chatView, q0.e continuation) {
        super(2, continuation);
        this.view = chatView;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        SubmitMessagesAction action = new SubmitMessagesAction(this.view, continuation);
        action.items = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubmitMessagesAction action = (SubmitMessagesAction) create((List) obj, (q0.e) obj2);
        m0.q_2 unit = m0.q_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(obj);
        List list = (List) this.items;
        // submitList diffs against the current list on its own, so the whole list is passed each
        // time.
        this.view.chatAdapter.submitList(list);
        return m0.q_2.a;
    }
}
