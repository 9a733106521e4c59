/*
 * Suspend action that takes a message id and starts AddItemLambda for it in the chat interactor's
 * scope. It returns without waiting for that work to finish.
 */
package app.chat;

import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView;

public final class SelectMessageAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public long messageId;
    public final ChatView view;

    public SelectMessageAction(ChatView chatView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = chatView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SelectMessageAction action = new SelectMessageAction(this.view, continuation);
        // The value arrives as a boxed number. It is unboxed here so invokeSuspend can read it as
        // a long.
        action.messageId = ((Number) obj).longValue();
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long id = ((Number) obj).longValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        SelectMessageAction action = (SelectMessageAction) create(Long.valueOf(id), continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        long id = this.messageId;
        // The view's viewModel is cast to ChatInteractor. This action needs getScope and builds
        // the lambda from it.
        ChatInteractor chatInteractor = (ChatInteractor) this.view.viewModel;
        // launch only starts the coroutine and does not wait for it. The (int) cast keeps the low
        // 32 bits, so id 7L is passed as 7.
        kotlinx.coroutines.BuildersKt.launch(chatInteractor.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddItemLambda(chatInteractor, (int) id));
        return kotlin.Unit.INSTANCE;
    }
}
