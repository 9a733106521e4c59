/*
 * Suspend action that asks the inspection presenter's router to show the send-photo-complete
 * dialog. It takes no arguments.
 */
package inspection.view;

import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter;

public final class InspectionDismissAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InspectionPresenter owner;

    public InspectionDismissAction(InspectionPresenter inspectionPresenter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = inspectionPresenter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The incoming value (the coroutine scope) is ignored. Only the presenter reference is
        // carried over to the new instance.
        return new InspectionDismissAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs the body straight away and returns Unit from invokeSuspend.
        return ((InspectionDismissAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ((InspectionRouter) this.owner.getRouter()).showSendPhotoCompleteDialog();
        // The body never suspends, so it finishes in one call after the router has shown the
        // dialog.
        return kotlin.Unit.INSTANCE;
    }
}
