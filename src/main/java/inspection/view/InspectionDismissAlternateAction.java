/*
 * Suspend action that does exactly what InspectionDismissAction does: it has the inspection router
 * show the send-photo-complete dialog.
 */
package inspection.view;

import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter;

public final class InspectionDismissAlternateAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InspectionPresenter owner;

    public InspectionDismissAlternateAction(InspectionPresenter inspectionPresenter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = inspectionPresenter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped. The new instance keeps only the presenter.
        return new InspectionDismissAlternateAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a new instance and runs its body at once, returning the Unit from
        // invokeSuspend.
        return ((InspectionDismissAlternateAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ((InspectionRouter) this.owner.getRouter()).showSendPhotoCompleteDialog();
        // The body never suspends, so the dialog request is its only effect.
        return kotlin.Unit.INSTANCE;
    }
}
