/*
 * Wraps a continuation so that it is resumed at most once. An atomic result field holds either one
 * of the UNDECIDED, COROUTINE_SUSPENDED and RESUMED markers or a delivered value. When the field
 * is UNDECIDED, resumeWith stores the value there. When it is COROUTINE_SUSPENDED, resumeWith
 * swaps in RESUMED and forwards the value to the delegate. Any other state throws. Context and
 * caller-frame lookups go straight to the delegate.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.Nullable;

import coroutine.CoroutineFrame;
import intrinsics.CoroutineSingletons;

public final class SafeContinuation implements Continuation2, CoroutineFrame {
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation2 delegate;
    @Nullable
    private volatile java.lang.Object result;

    public SafeContinuation(Continuation2 delegate) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        this.delegate = delegate;
        // The field starts as COROUTINE_SUSPENDED, so the first resumeWith on a fresh instance
        // forwards to the delegate and a second one finds RESUMED and throws.
        this.result = coroutineSingletons;
    }

    @Override
    public final CoroutineFrame getCallerFrame() {
        Continuation2 continuation = this.delegate;
        if (continuation instanceof CoroutineFrame) {
            return (CoroutineFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    // An undecided result is stored; a suspended one resumes the delegate exactly once.
    @Override
    public final void resumeWith(Object obj) {
        while (true) {
            java.lang.Object obj2 = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            if (obj2 == coroutineSingletons) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, obj)) {
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
            } else if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = RESULT_UPDATER;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.RESUMED;
                do {
                    if (atomicReferenceFieldUpdater2.compareAndSet(this, CoroutineSingletons.COROUTINE_SUSPENDED, coroutineSingletons3)) {
                        this.delegate.resumeWith(obj);
                        return;
                    }
                } while (atomicReferenceFieldUpdater2.get(this) == CoroutineSingletons.COROUTINE_SUSPENDED);
            } else {
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SafeContinuation for ");
        sb.append(this.delegate);
        return sb.toString();
    }

}
