/*
 * Coroutine exception handler for a withdrawal submission. It logs the failure, starts a reload of
 * the screen data through resetState, and then shows the withdrawal error dialog on the main
 * dispatcher.
 */
package withdrawal.ui;

import timber.log.Timber;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.Dispatchers;

import retrofit2.HttpException;

public final class LoadErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final WithdrawalPresenter owner;
    public final String errorMessage;

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Timber.e(exception);

        // Only an HTTP error stores the request id passed in as errorMessage, so the next
        // onConfirm resends it under the same key. Other failures leave the stored value as it
        // was.
        if (exception instanceof HttpException) {
            owner.errorMessage.set(errorMessage);
        }
        owner.resetState();
        // The dialog runs in its own coroutine in the presenter's scope, not in the one that
        // failed.
        BuildersKt.launch(owner.getScope(),
                Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ShowErrorDialogAction(owner, null));
    }
    public LoadErrorHandler(WithdrawalPresenter owner , String errorMessage) {
        super(CoroutineExceptionHandler.Key);
        this.owner = owner;
        this.errorMessage = errorMessage;
    }
}
