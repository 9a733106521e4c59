/*
 * Coroutine body launched by LoadErrorHandler on the main dispatcher after a failed withdrawal
 * submission; the reload has already been started by then. It shows a titled message dialog with
 * only an OK button. The dialog is built from the withdrawal router's component, used as a
 * DialogBuilder, wrapped in a tagged DefaultDialogRouter, linked into the dialog's presenter and
 * pushed onto navigation. invoke makes a fresh copy through create and runs it at once.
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

public final class ShowErrorDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {


    public final WithdrawalPresenter owner;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // This throws ClassCastException if the presenter's router is not a WithdrawalRouter.
        ComponentOwner router = (WithdrawalRouter) owner.getRouter();

        Context context = Navigation.getAppContext();
        String title = context.getString(R.string.withdrawal_error_dilaog_title);
        String message = context.getString(R.string.withdrawal_error_dilaog_message);
        String positiveText = context.getString(R.string.ok);

        // Of the four dialogs only this one has a title; no callback is set, because the data
        // reload was already started by the exception handler.
        RequestConfig options =  new RequestConfig(title, message, positiveText
                , null, null,  null,  null, 888);

        PresenterProvider dialogComponent = DialogFactory.build((DialogBuilder) router.component, "builder", options);

        ComponentOwner child = new DefaultDialogRouter(dialogComponent);
        // The presenter receives the same router that is pushed, so the two stay linked.
        child.tag = "dialog_error_withdrawal";
        BasePresenter dialogPresenter = (DialogComponent) dialogComponent.getPresenter();
        dialogPresenter.router = child;
        Navigation.push(child, true);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowErrorDialogAction(owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ShowErrorDialogAction action = (ShowErrorDialogAction) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }



    public ShowErrorDialogAction(WithdrawalPresenter owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }
}
