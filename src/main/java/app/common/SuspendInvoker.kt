/*
 * Adapts a raw (value, continuation) function to Kotlin's suspend function type.
 */
package app.common

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The suspend function (value) -> Unit that hands each value to action, a function of (value,
 * continuation) such as a coroutine lambda class; completion is not used.
 */
class SuspendInvoker(private val action: Any, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        // The caller's continuation is passed on without interception. If action returns the
        // suspension marker, the call suspends until action resumes it; any other return value
        // ends the call at once.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            (action as Function2<Any?, Continuation<Any?>, Any?>).invoke(value, continuation)
        }
    }
}
