package withdrawal.ui;

import android.content.Context;

import app.common.ComponentOwner;
import app.common.PresenterProvider;
import app.options.RequestConfig;

import coroutinecore.Continuation2;

import coroutines.CoroutineScope;

import dialog.DialogBuilder;
import dialog.DialogComponent;

import dialogs.DialogFactory;

import app.functions.Function2;

import lang.Unit2;

import presenter.BasePresenter;

import results.ResultKt;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalRouter;

import coroutine.SuspendLambda;

/**
 * Shows the withdrawal-error dialog with title, message and an OK button that does nothing beyond
 * closing it.
 */
public final class ShowErrorDialogAction extends SuspendLambda implements Function2 {


    public final WithdrawalPresenter owner;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        ComponentOwner router = (WithdrawalRouter) owner.getRouter();

        Context context = Navigation.getAppContext();
        String title = context.getString(R.string.withdrawal_error_dilaog_title);
        String message = context.getString(R.string.withdrawal_error_dilaog_message);
        String positiveText = context.getString(R.string.ok);

        // No callback is passed, so dismissing leaves the screen as is; 888 must match which
        // arguments RequestConfig treats as defaults here.
        RequestConfig options =  new RequestConfig(title, message, positiveText
                , null, null,  null,  null, 888);

        // Builds the dialog through the withdrawal router's component, so that router must be
        // attached.
        PresenterProvider dialogComponent = DialogFactory.build((DialogBuilder) router.component, "builder", options);

        ComponentOwner child = new DefaultDialogRouter(dialogComponent);
        // The name distinguishes this dialog from the other withdrawal dialogs in the navigation
        // stack.
        child.name = "dialog_error_withdrawal";
        BasePresenter dialogPresenter = (DialogComponent) dialogComponent.getPresenter();
        // Linking the router to the dialog presenter before pushing lets the dialog close its own
        // route.
        dialogPresenter.router = child;
        Navigation.push(child, true);

        return Unit2.INSTANCE;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ShowErrorDialogAction(owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ShowErrorDialogAction action = (ShowErrorDialogAction) this.create((CoroutineScope) value, (Continuation2) completion);
        Unit2 unit = Unit2.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }



    public ShowErrorDialogAction(WithdrawalPresenter owner, Continuation2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }
}
