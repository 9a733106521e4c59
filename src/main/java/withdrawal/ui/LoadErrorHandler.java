package withdrawal.ui;

import app.logging.AppLog;

import coroutinecore.AbstractCoroutineContextElement;
import coroutinecore.CoroutineContext;

import coroutines.CoroutineExceptionHandler;
import coroutines.CoroutineLauncher;
import coroutines.ExceptionHandlerKey;

import dispatchers.DispatcherLoader;

import retrofit2.HttpException;

/**
 * Handles load failures: logs, records a message for HTTP errors only, reloads, then shows the
 * error dialog.
 */
public final class LoadErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final WithdrawalPresenter owner;
    public final String errorMessage;

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        AppLog.logger.d(exception);

        if (exception instanceof HttpException) {
            // Other failure types leave any earlier message in place.
            owner.errorMessage.set(errorMessage);
        }
        // Reload starts before the dialog, so the screen returns to its loading state while the
        // dialog is up.
        owner.resetState();
        CoroutineLauncher.launch(owner.getScope(),
                DispatcherLoader.dispatcher, null,
                new ShowErrorDialogAction(owner, null), 2);
    }
    public LoadErrorHandler(WithdrawalPresenter owner , String errorMessage) {
        super(ExceptionHandlerKey.INSTANCE);
        this.owner = owner;
        this.errorMessage = errorMessage;
    }
}
