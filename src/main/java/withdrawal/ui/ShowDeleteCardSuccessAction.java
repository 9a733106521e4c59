/*
 * Coroutine body that shows the card-deleted message in a dialog with an OK button whose callback
 * reloads the withdrawal data. The dialog is built from the withdrawal router's component, used as
 * a DialogBuilder, and wrapped in a DefaultDialogRouter with its own tag. That router is linked
 * into the dialog's presenter and pushed onto navigation. invoke makes a fresh copy through create
 * and runs it at once; create keeps only the owner.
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

public final class ShowDeleteCardSuccessAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WithdrawalPresenter owner;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ComponentOwner route = (WithdrawalRouter) owner.getRouter();

        // A function reference to owner.loadInfo(). Calling it runs resetState, which sets the
        // state to loading and fetches the screen data again.
        FunctionReferenceAdapter onPositiveClick = new FunctionReferenceAdapter(0, owner, WithdrawalPresenter.class, "loadInfo", "loadInfo()V", 0, 2);

        Context context = Navigation.getAppContext();
        String message = context.getString(R.string.withdrawal_delete_card_success_message);
        String positiveText = context.getString(R.string.ok);

        // The reference goes into the config's callback slot through CallbackAdapter, unlike the
        // error dialogs, which pass null there.
        RequestConfig options =  new RequestConfig(null, message, positiveText
                , null, new CallbackAdapter(onPositiveClick, 0),  null,  null, 873);

        PresenterProvider dialogComponent = DialogFactory.build((DialogBuilder) route.component, "builder", options);

        ComponentOwner child = new DefaultDialogRouter(dialogComponent);
        // This tag differs from the other withdrawal dialogs' tags, so each dialog router is told
        // apart by it.
        child.tag = "dialog_delete_card_success";
        BasePresenter dialogPresenter = (DialogComponent) dialogComponent.getPresenter();
        dialogPresenter.router = child;
        Navigation.push(child, true);

        return Unit.INSTANCE;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowDeleteCardSuccessAction(this.owner, completion);
    }
    @Override
    public final Object invoke(Object value, Object completion) {
        ShowDeleteCardSuccessAction action = (ShowDeleteCardSuccessAction) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
    public ShowDeleteCardSuccessAction(WithdrawalPresenter owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }
}
