/*
 * Suspend action that sends a set of message ids as a ReadMessages request over the interactor's
 * chat socket. It then empties the interactor's subscribedIds.
 */
package app.chat;

import java.util.Set;

import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.ReadMessages;

public final class SendReadMessagesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChatInteractor presenter;
    public Object selected;

    public SendReadMessagesAction(ChatInteractor chatInteractor, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.presenter = chatInteractor;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SendReadMessagesAction action = new SendReadMessagesAction(this.presenter, continuation);
        action.selected = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendReadMessagesAction action = (SendReadMessagesAction) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Set<Integer> set = (Set) this.selected;
        ChatInteractor chatInteractor = this.presenter;
        // The set becomes a new list in its iteration order before anything is cleared. For {4,
        // 9}, the request carries [4, 9].
        chatInteractor.chatSocket.send(new ReadMessages(kotlin.collections.CollectionsKt.toList(set)));
        // The clear runs after the list is built and sent, so clearing does not change the ids in
        // the request.
        chatInteractor.subscribedIds.clear();
        return kotlin.Unit.INSTANCE;
    }
}
