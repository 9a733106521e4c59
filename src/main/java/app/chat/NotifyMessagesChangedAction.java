package app.chat;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView;

/**
 * Suspend block that redraws a run of changed rows.
 */
public final class NotifyMessagesChangedAction extends s0.i implements z0.e {
    public Object items;
    public final ChatView view;

    public NotifyMessagesChangedAction(ChatView chatView, q0.e continuation) {
        super(2, continuation);
        this.view = chatView;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        NotifyMessagesChangedAction action = new NotifyMessagesChangedAction(this.view, continuation);
        action.items = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyMessagesChangedAction action = (NotifyMessagesChangedAction) create((List) obj, (q0.e) obj2);
        m0.q_2 unit = m0.q_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(obj);
        List<Long> list = (List) this.items;
        // Skipped for an empty list because there is no first element to take a position from.
        if (!list.isEmpty()) {
            // Treats the first value as the start position and the size as the count, so the
            // values must be consecutive rows. For example, [4, 5, 6] redraws rows 4 to 6.
            this.view.chatAdapter.notifyItemRangeChanged(((Number) n0.r_2.a0(list)).intValue(), list.size());
        }
        return m0.q_2.a;
    }
}
