/*
 * Resends one chat message as a one-argument coroutine lambda. create makes a new instance that
 * shares the view and stores the message id, invoke runs that instance, and invokeSuspend looks
 * the id up in the interactor's current message list. The view's viewModel is cast to
 * ChatInteractor, so it has to be one.
 */
package app.chat;

import app.chat.model.ChatMessage;
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView;

/**
 * Suspend block that resends the message whose retry icon was tapped; an id no longer in the list
 * sends nothing.
 */
public final class SendMessageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public long messageId;
    public final ChatView view;

    public SendMessageCoroutine(ChatView chatView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = chatView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SendMessageCoroutine action = new SendMessageCoroutine(this.view, continuation);
        // The id arrives boxed. Any Number is unboxed to long, and a value that is not a Number
        // throws ClassCastException.
        action.messageId = ((Number) obj).longValue();
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendMessageCoroutine action = (SendMessageCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        return action.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resume that carries a failure is rethrown here, before any lookup.
        kotlin.ResultKt.throwOnFailure(obj);
        ChatInteractor chatInteractor = (ChatInteractor) this.view.viewModel;
        // The list is read once, as it is at this moment; rows added later are not seen.
        for (ChatMessage message : chatInteractor.getMessagesState().getValue()) {
            if (message.getId() == this.messageId) {
                // Only the first row with a matching id is sent, and sendMessage's result becomes
                // this coroutine's result.
                return SendMessageCoroutineKt.sendMessage(this.view, message, this);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
