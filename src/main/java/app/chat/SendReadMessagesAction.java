package app.chat;

import java.util.Set;

import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.ReadMessages;

/**
 * Suspend block that reports a set of message ids as read over the chat socket.
 */
public final class SendReadMessagesAction extends s0.i implements z0.e {
    public final ChatInteractor presenter;
    public Object selected;

    public SendReadMessagesAction(ChatInteractor chatInteractor, q0.e continuation) {
        super(2, continuation);
        this.presenter = chatInteractor;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        SendReadMessagesAction action = new SendReadMessagesAction(this.presenter, continuation);
        action.selected = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendReadMessagesAction action = (SendReadMessagesAction) create(obj, (q0.e) obj2);
        m0.q_2 unit = m0.q_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(obj);
        // The set arrives through create, so it is only valid after create has run.
        Set<Long> set = (Set) this.selected;
        ChatInteractor chatInteractor = this.presenter;
        // The set is turned into a list before sending; an empty set still sends a request.
        chatInteractor.chatSocket.send(new ReadMessages(n0.r_2.u0(set)));
        // Cleared only after the send call returns, so a throwing send leaves the ids in place for
        // a later attempt.
        chatInteractor.subscribedIds.clear();
        return m0.q_2.a;
    }
}
