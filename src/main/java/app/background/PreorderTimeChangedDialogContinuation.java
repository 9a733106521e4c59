/*
 * Coroutine body that shows a one-button dialog saying a preorder's time was changed. It takes the
 * same steps as the order-canceled dialog, with a different message and tag. It reads the strings
 * from app resources and builds the dialog through DialogFactory from the driver-service router's
 * component. It then wraps the provider in a DefaultDialogRouter tagged
 * dialog_preorder_time_changed, gives the dialog's presenter that router and pushes it onto
 * Navigation with true.
 */
package app.background;

import app.common.PresenterProvider;
import kotlin.jvm.functions.Function2;
import app.options.RequestConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dialog.DialogBuilder;
import app.dialog.DialogComponent;
import app.dialogs.DialogFactory;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.presenter.BasePresenter;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter;

public final class PreorderTimeChangedDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverServicePresenter interactor;

    public PreorderTimeChangedDialogContinuation(DriverServicePresenter driverServiceInteractor, Continuation continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new PreorderTimeChangedDialogContinuation(this.interactor, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreorderTimeChangedDialogContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String string;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DriverServiceRouter driverServiceRouter = (DriverServiceRouter) this.interactor.getRouter();
        // Both strings are read from the application context that Navigation holds.
        string = Navigation.getAppContext().getString(R.string.time_was_changed);
        String okText = Navigation.getAppContext().getString(R.string.ok);
        // The message and OK label fill the second and third slots; the rest stay null, and 1017
        // is passed as is.
        RequestConfig config = new RequestConfig(null, string, okText, null, null, null, null, 1017);
        PresenterProvider provider = DialogFactory.build((DialogBuilder) driverServiceRouter.component, "builder", config);
        DefaultDialogRouter defaultDialogRouter = new DefaultDialogRouter(provider);
        defaultDialogRouter.tag = "dialog_preorder_time_changed";
        // The result of getPresenter is cast to DialogComponent, so any other presenter type would
        // throw ClassCastException here.
        BasePresenter presenter = (DialogComponent) provider.getPresenter();
        presenter.router = defaultDialogRouter;
        // Pushing comes last, so the dialog is shown only after its router and presenter are
        // linked.
        Navigation.push(defaultDialogRouter, true);
        return Unit.INSTANCE;
    }
}
