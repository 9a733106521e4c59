package app.session

import concurrency.CounterSemaphore
import dispatch.DispatcherHolder
import kotlinx.coroutines.runInterruptible

class SemaphoreAcquirer(
    val limiter: Snapshot,
    val dispatcher: DispatcherHolder,
    val semaphore: CounterSemaphore
) {
    /**
     * A permit is held only while limiter.get() runs. It is released in finally, including on
     * cancellation or an exception.
     */
    suspend fun acquire(): DrawableKey {
        semaphore.acquire()
        try {
            // the blocking work can be interrupted when the caller is cancelled
            return runInterruptible {
                limiter.get()
            }
        } finally {
            semaphore.release()
        }
    }
}
