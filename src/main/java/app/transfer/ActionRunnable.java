/*
 * Click handler that runs one of three actions, chosen by type, on a target whose class must match
 * that type.
 */
package app.transfer;

import app.dialog.ClickListener;
import app.pritarex.PritaRexPresenter;

import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter;
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter;

import transactions.payments.ActivityTask;

public final class ActionRunnable implements ClickListener {
	public final Object target;
	public final int type;

   public ActionRunnable(Object target, int type) {
   		this.type = type;
   		this.target = target;
	}

	@Override
	public final void onClick() {
   		// Type 0 expects a TransferMoneyRouter and goes back, type 1 expects a PritaRexRouter and
   		// toggles the plan with null, and any other value expects an ActivityTask; a mismatched
   		// target throws ClassCastException.
   		switch (type) {
			case 0:
			{
					((TransferMoneyInteractor) ((TransferMoneyRouter) target).component.getPresenter()).gotoBack();
					break;
			}
			case 1:
			{
				((PritaRexPresenter) ((PritaRexRouter) target).component.getPresenter()).togglePlan(null);
				break;
			}
			case 2:
			default:
			{
					((ActivityTask) target).invoke();
					break;
			}
		 }
	}
}
