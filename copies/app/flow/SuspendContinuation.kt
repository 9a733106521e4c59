/*
 * Holds the saved fields of a suspended SessionFlow.startSession call. On resume it stores the
 * delivered value and calls startSession again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
package app.flow

import core.Collector

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SuspendContinuation(val owner: SessionFlow, completion: ContinuationImpl?):
    ContinuationImpl(completion) {
    var argument: Any? = null
    var payload: Any? = null
    var label = 0
    var result: Any? = null
    var flow: SessionFlow? = null

    var collector: Collector? = null

    var ref1: Ref.ObjectRef<Any?>? = null
    var ref2: Ref.ObjectRef<Any?>? = null
    var ref3: Ref.ObjectRef<Any?>? = null
    var ref4: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // ORing in the sign bit leaves the lower bits unchanged, so label carries both its earlier
        // value and this flag into startSession.
        this.label = this.label or Int.MIN_VALUE

        return SessionFlow.startSession(owner, null, null, null, null, this)
    }
}
