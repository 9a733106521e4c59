/*
 * Coroutine body that shows a one-button dialog saying the order was canceled. It loads the
 * message and OK text from app resources, then builds the dialog through DialogFactory from the
 * driver-service router's component. The resulting provider is wrapped in a DefaultDialogRouter
 * tagged dialog_order_removed, and the dialog's presenter is given that router before it is pushed
 * onto Navigation.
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

public final class OrderCanceledDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverServicePresenter interactor;

    public OrderCanceledDialogContinuation(DriverServicePresenter driverServiceInteractor, Continuation continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new OrderCanceledDialogContinuation(this.interactor, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OrderCanceledDialogContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String string;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DriverServiceRouter driverServiceRouter = (DriverServiceRouter) this.interactor.getRouter();
        string = Navigation.getAppContext().getString(R.string.order_was_canceled);
        String okText = Navigation.getAppContext().getString(R.string.ok);
        // Only the message and OK label are set; the other slots stay null, and 1017 is passed
        // through as given.
        RequestConfig config = new RequestConfig(null, string, okText, null, null, null, null, 1017);
        // The router's component must be a DialogBuilder, or this cast throws ClassCastException.
        PresenterProvider provider = DialogFactory.build((DialogBuilder) driverServiceRouter.component, "builder", config);
        DefaultDialogRouter defaultDialogRouter = new DefaultDialogRouter(provider);
        // The tag sets this dialog apart from other DefaultDialogRouter dialogs, such as
        // dialog_preorder_time_changed.
        defaultDialogRouter.tag = "dialog_order_removed";
        BasePresenter presenter = (DialogComponent) provider.getPresenter();
        // The presenter gets its router here, so the pair is wired together before the push below.
        presenter.router = defaultDialogRouter;
        Navigation.push(defaultDialogRouter, true);
        return Unit.INSTANCE;
    }
}
