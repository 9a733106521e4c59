/*
 * Checks the current state on every event, so if the lifecycle has already started, the observer
 * resumes on the first event it receives. The resumed flag prevents a second resume, which a
 * continuation rejects with IllegalStateException. The observer stays registered until its owner
 * removes it.
 */
package app.lifecycle.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [cont] once, when the observed lifecycle reaches [Lifecycle.State.STARTED]. */
class ContinuationObserver(private val cont: Continuation<Unit>) : LifecycleEventObserver {
    private var resumed = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!resumed && source.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            resumed = true
            cont.resume(Unit)
        }
    }
}
