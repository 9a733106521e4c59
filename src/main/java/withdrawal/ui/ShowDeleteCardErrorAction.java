/*
 * Coroutine body, launched on the main dispatcher when deleting a card fails, that shows a message
 * dialog with a single OK button. It reads its strings through the application context and builds
 * the dialog component from the withdrawal router's component, used as a DialogBuilder. It wraps
 * that component in a DefaultDialogRouter with its own tag, links that router into the dialog's
 * presenter, and pushes it onto navigation. invoke makes a fresh copy through create and runs it
 * at once; the coroutine scope argument is not kept.
 */
package withdrawal.ui;

import android.content.Context;

import app.common.ComponentOwner;
import app.common.PresenterProvider;
import app.options.RequestConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.dialog.DialogBuilder;
import app.dialog.DialogComponent;

import app.dialogs.DialogFactory;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.presenter.BasePresenter;

import kotlin.ResultKt;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalRouter;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowDeleteCardErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WithdrawalPresenter owner;

    @Override
    public final Object invokeSuspend(Object result) {

        ResultKt.throwOnFailure(result);

        // This cast, and the DialogBuilder cast below, throw ClassCastException if the presenter's
        // router is not a WithdrawalRouter or its component is not a DialogBuilder.
        ComponentOwner route = (WithdrawalRouter) owner.getRouter();
        Context context = Navigation.getAppContext();
        String message = context.getString(R.string.withdrawal_delete_card_error_message);
        String positiveText = context.getString(R.string.ok);

        // No title and no click callback are given, so the dialog shows only the message and OK.
        RequestConfig options =  new RequestConfig(null, message, positiveText
                , null, null,  null,  null, 889);

        PresenterProvider dialogComponent = DialogFactory.build((DialogBuilder) route.component, "builder", options);

        ComponentOwner router = new DefaultDialogRouter(dialogComponent);
        router.tag = "dialog_delete_card_error";
        BasePresenter component = (DialogComponent) dialogComponent.getPresenter();
        // The dialog presenter gets the same router instance that is pushed next, which ties the
        // two together.
        component.router = router;

        Navigation.push(router, true);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowDeleteCardErrorAction(this.owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ShowDeleteCardErrorAction action = (ShowDeleteCardErrorAction) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
    public ShowDeleteCardErrorAction(WithdrawalPresenter owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }
}
