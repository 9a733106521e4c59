/*
 * Kotlin one-argument function that, given a Throwable, either cancels the callback Runnable on
 * the host's handler (kind 0) or calls the host's handle with null (any other kind), returning
 * Unit either way.
 */
package app.exceptions;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import results.ResultHandler;
import results.ResultHolder;

/**
 * Behaviour is chosen by kind: only 0 has its own branch, every other value takes the default.
 */
public final class DispatchAction implements Function1 {
    /**
     * Selects the branch in invoke; host and callback must have the types that branch casts them
     * to.
     */
    public final int kind;
    public final Object host;
    public final Object callback;

    public DispatchAction(int kind, Object host, Object callback) {
        this.kind = kind;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        int currentKind = kind;
        Throwable cause;
        switch (currentKind) {
            case 0:
                // A non-Throwable argument fails this cast before any side effect.
                cause = (Throwable) value;
                ((HandlerHolder)host).handler.removeCallbacks((Runnable) callback);
                return Unit.INSTANCE;

            // Callback must be non-null here, because its getClass call throws otherwise.
            default:
                cause = (Throwable) value;
                ((ResultHolder)callback).getClass();
                ((ResultHandler)host).handle(null);
                return Unit.INSTANCE;
        }

    }
}
