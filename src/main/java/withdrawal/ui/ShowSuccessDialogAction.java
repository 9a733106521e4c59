/*
 * Coroutine body that shows the withdrawal success message in a dialog whose OK callback reloads
 * the screen's balance data. It reads the strings through the application context and builds the
 * dialog from the withdrawal router's component, used as a DialogBuilder. It wraps the dialog in a
 * DefaultDialogRouter with its own tag, links that router into the dialog's presenter and pushes
 * it. invoke makes a fresh copy through create and runs it at once; the scope argument is ignored.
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

import app.driver.FunctionReferenceAdapter;

import kotlin.ResultKt;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalRouter;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowSuccessDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WithdrawalPresenter owner;

    @Override
    public final Object invokeSuspend(Object result) {

        ResultKt.throwOnFailure(result);

        ComponentOwner router = (WithdrawalRouter) owner.getRouter();


        // A reference to owner.loadInfo(), which calls resetState, so confirming the dialog puts
        // the screen back to loading and fetches fresh data.
        FunctionReferenceAdapter onPositiveClick = new FunctionReferenceAdapter(0, owner, WithdrawalPresenter.class, "loadInfo", "loadInfo()V", 0, 1);

        Context context = Navigation.getAppContext();
        String message = context.getString(R.string.withdrawal_success_dilaog_message);
        String positiveText = context.getString(R.string.ok);

        // No title is given; the callback goes through CallbackAdapter in the same slot the
        // delete-card success dialog uses.
        RequestConfig options =  new RequestConfig(null, message, positiveText
                , null, new CallbackAdapter(onPositiveClick, 0),  null,  null, 873);

        PresenterProvider dialogComponent = DialogFactory.build((DialogBuilder) router.component, "builder", options);

        ComponentOwner child = new DefaultDialogRouter(dialogComponent);
        // This tag keeps the success dialog's router apart from the error and delete-card dialogs.
        child.tag = "dialog_success_withdrawal";
        BasePresenter dialogPresenter = (DialogComponent) dialogComponent.getPresenter();
        dialogPresenter.router = child;
        Navigation.push(child, true);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowSuccessDialogAction(this.owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ShowSuccessDialogAction action = (ShowSuccessDialogAction) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
    public ShowSuccessDialogAction(WithdrawalPresenter owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }
}
