package inspection.view;

import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter;

/**
 * Second suspend block with the same effect, showing the "photo sent" dialog.
 */
public final class InspectionDismissAlternateAction extends s0.i implements z0.e {
    public final InspectionPresenter owner;

    public InspectionDismissAlternateAction(InspectionPresenter inspectionPresenter, q0.e continuation) {
        super(2, continuation);
        this.owner = inspectionPresenter;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        return new InspectionDismissAlternateAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ignores the scope argument and runs at once.
        return ((InspectionDismissAlternateAction) create((k1.z_2) obj, (q0.e) obj2)).invokeSuspend(m0.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(obj);
        ((InspectionRouter) this.owner.getRouter()).showSendPhotoCompleteDialog();
        return m0.q_2.a;
    }
}
