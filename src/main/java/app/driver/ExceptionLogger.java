/*
 * Coroutine exception handler, built for the given context key, that logs any throwable it
 * receives through Timber.e.
 */
package app.driver;

import timber.log.Timber;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int $r8$classId;

    public ExceptionLogger(CoroutineContext.Key<?> contextKey, int classId) {
        super(contextKey);
        this.$r8$classId = classId;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        // Every classId value, including any beyond 0 and 1, leads to the same Timber.e call.
        switch (this.$r8$classId) {
            case 0:
                Timber.e(throwable);
                return;
            case 1:
                Timber.e(throwable);
                return;
            default:
                Timber.e(throwable);
                return;
        }
    }
}
