package withdrawal.ui;

import app.logging.AppLog;

import app.withdrawal.IdleStatus;
import app.withdrawal.WithdrawalState;

import coroutinecore.AbstractCoroutineContextElement;
import coroutinecore.CoroutineContext;

import coroutines.CoroutineExceptionHandler;
import coroutines.CoroutineLauncher;
import coroutines.ExceptionHandlerKey;

import dispatchers.DispatcherLoader;

/**
 * Coroutine error handler whose reaction depends on kind, fixed at construction.
 */
public final class WithdrawalExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final int kind;
    public final WithdrawalPresenter owner;

    // kind 0 puts the state back to idle; any other kind logs and shows the delete-card error
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Kind 0 is used for the data load started by resetState, so a failed load leaves the
        // screen idle instead of loading.
        if (kind == 0) {
            owner.state.updateState(null,
                    new WithdrawalState(IdleStatus.INSTANCE));

        } else {
            AppLog.logger.d(exception);
            // The dialog is launched as its own coroutine on the given dispatcher rather than
            // shown from inside the handler.
            CoroutineLauncher.launch(owner.getScope(), DispatcherLoader.dispatcher, null,
                    new ShowDeleteCardErrorAction(owner, null), 2);
        }
    }
    public WithdrawalExceptionHandler(WithdrawalPresenter owner , int kind) {
        super(ExceptionHandlerKey.INSTANCE);
        this.kind = kind;
        this.owner = owner;
    }
}
