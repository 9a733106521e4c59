/*
 * Coroutine exception handler that, on Android API 26 and 27 only, passes each exception to the
 * thread pre-handler. It finds that pre-handler through reflection on Thread. The method lookup
 * happens once and is cached in a volatile field, which holds this object as a "not looked up yet"
 * marker. After the lookup it holds the Method, or null when none was found. A failure while
 * invoking the pre-handler or the handler it returns is rethrown unchecked, without being wrapped.
 * On other API levels the exception is ignored.
 */
package app.exceptions;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.Nullable;

public final class ThreadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the pre-handler lookup has run, then the found method or null
    @Nullable
    private volatile Object _preHandler = this;

    public ThreadExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // Only SDK_INT 26 or 27 passes, for example 27 enters and 28 skips the whole block.
            if (26 <= sdkVersion && sdkVersion < 28) {
                Object preHandler = this._preHandler;
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
                Method method;
                // Any value other than the marker means the lookup has already run, so the cached
                // Method, which may be null, is reused.
                if (preHandler != this) {
                    method = (Method) preHandler;
                } else {
                    try {
                        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                        // The method is called with a null receiver below, so only a public static
                        // method is kept; anything else is treated as absent.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable lookupFailure) {
                        method = null;
                    }
                    // The result is cached even when it is null, so a failed lookup is not tried
                    // again. Two threads racing here simply both store the same result.
                    this._preHandler = method;
                }
                Object invoke;
                if (method != null) {
                    invoke = method.invoke(null);
                } else {
                    invoke = null;
                }
                // The instanceof test also rejects null, so a missing pre-handler leaves the
                // handler variable null and nothing is called.
                if (invoke instanceof Thread.UncaughtExceptionHandler) {
                    uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
                }
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
                }
            }
        } catch (Throwable failure) {
            // Any Throwable, checked ones included, leaves the method unchanged, because
            // sneakyThrow never returns.
            throw sneakyThrow(failure);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
