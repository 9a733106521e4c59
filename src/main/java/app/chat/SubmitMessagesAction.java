/*
 * Suspend action that hands each list it receives to the chat adapter through submitList. Calling
 * it runs the body at once and returns Unit.
 */
package app.chat;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView;

public final class SubmitMessagesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object items;
    public final ChatView view;

    public SubmitMessagesAction(ChatView chatView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = chatView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SubmitMessagesAction action = new SubmitMessagesAction(this.view, continuation);
        action.items = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is cast to List here. invokeSuspend then passes that same object to the
        // adapter without changing it.
        SubmitMessagesAction action = (SubmitMessagesAction) create((List) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        // The received list becomes the adapter's content. Nothing is filtered or copied in this
        // method.
        this.view.chatAdapter.submitList(list);
        return kotlin.Unit.INSTANCE;
    }
}
