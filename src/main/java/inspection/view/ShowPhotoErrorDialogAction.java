/*
 * Suspend action that builds the send-photo-error dialog and puts it on the navigation stack. It
 * takes the message and button texts from the app context, creates the dialog through the
 * inspection router's component, and wraps it in a DefaultDialogRouter tagged
 * "DialogSendPhotoError". The dialog presenter is linked to that router before the push.
 */
package inspection.view;

import android.content.Context;

import app.presenter.BasePresenter;

import app.common.PresenterProvider;

import app.dialog.DialogBuilder;

import app.dialog.DialogComponent;

import app.dialogs.DialogFactory;

import app.options.RequestConfig;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;

import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter;

public final class ShowPhotoErrorDialogAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InspectionPresenter owner;

    public ShowPhotoErrorDialogAction(InspectionPresenter inspectionPresenter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = inspectionPresenter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowPhotoErrorDialogAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowPhotoErrorDialogAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        InspectionRouter inspectionRouter = (InspectionRouter) this.owner.getRouter();
        Navigation companion = Navigation.instance;
        companion.getClass();
        // The strings come from Navigation's app context, not from the inspection view's context.
        Context appContext = Navigation.getAppContext();
        // This config carries the error message and the OK button text. Every other object field
        // is null.
        RequestConfig requestConfig = new RequestConfig(null, appContext.getString(R.string.dialog_send_photo_error), appContext.getString(R.string.ok), null, null, null, null, 889);
        // The router's component is used as a DialogBuilder. The resulting provider supplies the
        // dialog presenter below.
        PresenterProvider provider = DialogFactory.createDialog((DialogBuilder) inspectionRouter.component, "builder", requestConfig);
        DefaultDialogRouter defaultDialogRouter = new DefaultDialogRouter(provider);
        // The tag is set before the router is pushed, so the router carries this tag when it
        // enters the stack.
        defaultDialogRouter.tag = "DialogSendPhotoError";
        BasePresenter presenter = (DialogComponent) provider.getPresenter();
        presenter.getClass();
        // The dialog presenter gets its router before the push, so it is already linked to its
        // router when the push runs.
        presenter.router = defaultDialogRouter;
        Navigation.push(defaultDialogRouter, true);
        return kotlin.Unit.INSTANCE;
    }
}
