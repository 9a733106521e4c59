package inspection.view;

import android.content.Context;

import app.base.BasePresenter;

import app.common.PresenterProvider;

import app.dialog.DialogBuilder;

import app.dialog.DialogPresenter;

import app.factory.DialogFactory;

import app.options.RequestConfig;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;

import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter;

/**
 * Builds and shows the "photo send error" dialog with a single OK button.
 */
public final class ShowPhotoErrorDialogAction extends s0.i implements z0.e {
    public final InspectionPresenter owner;

    public ShowPhotoErrorDialogAction(InspectionPresenter inspectionPresenter, q0.e continuation) {
        super(2, continuation);
        this.owner = inspectionPresenter;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        return new ShowPhotoErrorDialogAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowPhotoErrorDialogAction) create((k1.z_2) obj, (q0.e) obj2)).invokeSuspend(m0.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(obj);
        InspectionRouter inspectionRouter = (InspectionRouter) this.owner.getRouter();
        Navigation.Companion companion = Navigation.instance;
        companion.getClass();
        Context appContext = Navigation.getAppContext();
        // 889 is a bit mask that tells the config constructor which arguments take their defaults.
        RequestConfig requestConfig = new RequestConfig(null, appContext.getString(R.string.dialog_send_photo_error), appContext.getString(R.string.ok), null, null, null, null, 889);
        PresenterProvider provider = DialogFactory.createDialog((DialogBuilder) inspectionRouter.component, "builder", requestConfig);
        DefaultDialogRouter defaultDialogRouter = new DefaultDialogRouter(provider);
        // The tag names this dialog on the navigation stack so it can be found again.
        defaultDialogRouter.tag = "DialogSendPhotoError";
        BasePresenter presenter = (DialogPresenter) provider.getPresenter();
        presenter.getClass();
        // The router must be set on the presenter before push, or the dialog has no router to
        // close itself.
        presenter.router = defaultDialogRouter;
        // The true flag is passed to push along with the router.
        Navigation.push(defaultDialogRouter, true);
        return m0.q_2.a;
    }
}
