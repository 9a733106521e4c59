package app.chat;

import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView;

/**
 * Suspend block that forwards a selected message id to the interactor.
 */
public final class SelectMessageAction extends s0.i implements z0.e {
    public long messageId;
    public final ChatView view;

    public SelectMessageAction(ChatView chatView, q0.e continuation) {
        super(2, continuation);
        this.view = chatView;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        SelectMessageAction action = new SelectMessageAction(this.view, continuation);
        // Any Number is accepted and stored as a long.
        action.messageId = ((Number) obj).longValue();
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long id = ((Number) obj).longValue();
        q0.e continuation = (q0.e) obj2;
        SelectMessageAction action = (SelectMessageAction) create(Long.valueOf(id), continuation);
        m0.q_2 unit = m0.q_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(obj);
        long id = this.messageId;
        int mode = ChatView.DEFAULT_MODE;
        ChatInteractor chatInteractor = (ChatInteractor) this.view.viewModel;
        // The id is narrowed to int, so ids above Integer.MAX_VALUE wrap, for example 2147483648
        // becomes -2147483648. The work is launched on the interactor's scope and is not awaited
        // here.
        k1.c0_2.x(chatInteractor.getScope(), null, null, new AddItemLambda(chatInteractor, (int) id, null), 3);
        return m0.q_2.a;
    }
}
