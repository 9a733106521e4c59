package app.flow

import core.Collector

import kotlin.jvm.internal.g0

class SuspendContinuation(val owner: SessionFlow, completion: s0.c_2?):
    s0.c_2(completion) {
    var argument: Any? = null
    var payload: Any? = null
    var label = 0
    var result: Any? = null
    var flow: SessionFlow? = null

    var collector: Collector? = null

    var ref1: g0? = null
    var ref2: g0? = null
    var ref3: g0? = null
    var ref4: g0? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this as a resume, so startSession continues from the saved
        // label rather than starting over.
        this.label = this.label or Int.MIN_VALUE

        // The null arguments are ignored on resume; state comes from the fields of this object.
        return SessionFlow.startSession(owner, null, null, null, null, this)
    }
}
