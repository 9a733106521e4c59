/*
 * Suspends a coroutine until a lifecycle reaches STARTED, returning at once if it already has, or
 * else registering an observer built around the continuation.
 */
package app.lifecycle.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until this lifecycle is at least [Lifecycle.State.STARTED]. */
public suspend fun Lifecycle.whenStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val o = ContinuationObserver(cont)
            observer = o
            addObserver(o)
        }
    } finally {
        // This runs after a resume and after a cancellation alike, so the observer does not stay
        // registered.
        observer?.let { removeObserver(it) }
    }
}
