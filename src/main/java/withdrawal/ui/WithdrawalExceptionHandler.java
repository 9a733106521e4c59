/*
 * Coroutine exception handler that the presenter attaches to its load coroutine (kind 0, from
 * resetState) and to its card-deletion coroutine (kind 1, from deleteCard), with the reaction
 * chosen by kind.
 */
package withdrawal.ui;

import timber.log.Timber;

import app.withdrawal.IdleStatus;
import app.withdrawal.WithdrawalState;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.Dispatchers;

public final class WithdrawalExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final int kind;
    public final WithdrawalPresenter owner;

    // kind 0 puts the state back to idle; any other kind logs and shows the delete-card error
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // For kind 0 the failure is neither logged nor shown; the screen just leaves the loading
        // state for idle.
        if (kind == 0) {
            owner.state.setValue(
                    new WithdrawalState(IdleStatus.INSTANCE));

        } else {
            Timber.e(exception);
            // The error dialog runs in a new coroutine in the presenter's scope on the main
            // dispatcher.
            BuildersKt.launch(owner.getScope(), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new ShowDeleteCardErrorAction(owner, null));
        }
    }
    public WithdrawalExceptionHandler(WithdrawalPresenter owner , int kind) {
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
        this.owner = owner;
    }
}
