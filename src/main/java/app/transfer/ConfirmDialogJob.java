/*
 * Coroutine body that shows the money-transfer success dialog each time it runs, ignoring the
 * value it receives. It reaches the transfer router through the view's presenter and drops any
 * dialog still tagged "confirmed_dialog". It then builds the dialog from a RequestConfig through
 * DialogFactory and pushes it onto Navigation under that tag. Pressing OK runs MoneyRouterAction,
 * which pops navigation back to "MoneyRouter".
 */
package app.transfer;

import app.presenter.BasePresenter;

import app.chooseaddress.router.ChooseAddressRouterFactory;

import app.common.ComponentOwner;
import app.common.PresenterProvider;

import app.dialog.DialogBuilder;
import app.dialog.DialogComponent;

import app.options.RequestConfig;

import app.dialogs.DialogFactory;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter;
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyView;

public final class ConfirmDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;
	public final TransferMoneyView view;

	 public ConfirmDialogJob(TransferMoneyView _view, Continuation continuation) {
		 super(2, continuation);
		 view = _view;
	}

	public final Continuation create(Object input, Continuation completion) {
		ConfirmDialogJob job = new ConfirmDialogJob(this.view, completion);
		job.value = input;
		return job;
	}

	public final Object invoke(Object input, Object completion) {
		return ((ConfirmDialogJob) this.create(input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		int defaultValue = TransferMoneyView.DEFAULT_VALUE;
		// The dialog is built from the transfer router's component, so that component must also
		// implement DialogBuilder.
		ComponentOwner owner = (TransferMoneyRouter) ((TransferMoneyInteractor) this.view.presenter).getRouter();
		Navigation.instance.getClass();
		// Replace a confirmation dialog that is still shown
		if (Navigation.findRouter("confirmed_dialog") != null) {
			Navigation.removeRouter("confirmed_dialog");
		}
		// Carries the success text, the OK label, MoneyRouterAction as the button's click handler
		// and a ChooseAddressRouterFactory; the remaining slots are null.
		RequestConfig config = new RequestConfig(null, Navigation.getAppContext().getString(R.string.fragment_transfer_money_success), Navigation.getAppContext().getString(R.string.ok_text), null, new MoneyRouterAction(), null, new ChooseAddressRouterFactory(), 937);
		PresenterProvider dialogComponent = DialogFactory.createDialog((DialogBuilder) owner.component, "builder", config);
		ComponentOwner dialogRouter = new DefaultDialogRouter(dialogComponent);
		// The tag must be set before the push, since the removal check above looks routers up by
		// this tag on the next run.
		dialogRouter.tag = "confirmed_dialog";
		BasePresenter dialogPresenter = (DialogComponent) dialogComponent.getPresenter();
		dialogPresenter.getClass();
		// Links the dialog presenter back to its router before that router is pushed.
		dialogPresenter.router = dialogRouter;
		Navigation.push(dialogRouter, false);
		return Unit.INSTANCE;
	}
}
