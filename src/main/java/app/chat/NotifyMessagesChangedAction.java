/*
 * Suspend action that receives a list of positions and tells the chat adapter that those rows
 * changed. Calling it runs the whole body at once.
 */
package app.chat;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView;

public final class NotifyMessagesChangedAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object items;
    public final ChatView view;

    public NotifyMessagesChangedAction(ChatView chatView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = chatView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        NotifyMessagesChangedAction action = new NotifyMessagesChangedAction(this.view, continuation);
        action.items = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so invoke builds a fresh instance and returns Unit after
        // running it. It does not return the value of invokeSuspend.
        NotifyMessagesChangedAction action = (NotifyMessagesChangedAction) create((List) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List<Long> list = (List) this.items;
        // An empty list would have no first element, so this guard skips the notify call entirely.
        if (!list.isEmpty()) {
            // Only the first element and the size are read. For the list [3, 4, 5], this calls
            // notifyItemRangeChanged(3, 3).
            this.view.chatAdapter.notifyItemRangeChanged(((Number) kotlin.collections.CollectionsKt.first(list)).intValue(), list.size());
        }
        return kotlin.Unit.INSTANCE;
    }
}
