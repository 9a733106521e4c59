package inspection.view;

import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter;

/**
 * Suspend block that shows the "photo sent" dialog through the router.
 */
public final class InspectionDismissAction extends s0.i implements z0.e {
    public final InspectionPresenter owner;

    public InspectionDismissAction(InspectionPresenter inspectionPresenter, q0.e continuation) {
        super(2, continuation);
        this.owner = inspectionPresenter;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        return new InspectionDismissAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is ignored; only the owner is carried over.
        return ((InspectionDismissAction) create((k1.z_2) obj, (q0.e) obj2)).invokeSuspend(m0.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(obj);
        ((InspectionRouter) this.owner.getRouter()).showSendPhotoCompleteDialog();
        return m0.q_2.a;
    }
}
