package app.flow

import core.Collector
import core.MoneyViewUpdater

import media.DriverFindCallback

import search.Finder
import search.Lookup

import kotlin.jvm.internal.g0

class SessionSuspendLambda: s0.i, z0.e<Any?, Any?, Any?> {
    val owner: SessionFlow
    var label = 0
    val stateRef: g0
    val collectorRef: g0
    val source: Collector
    val argument: Any?
    val sessionRef: g0
    val lookup: Lookup

    /**
     * The g0 holders are shared by reference, so values set on them before the lambda runs are the
     * ones read in state 0.
     */
    constructor(owner: SessionFlow, stateRef: g0, collectorRef: g0, source: Collector, argument: Any?, sessionRef: g0, lookup: Lookup, completion: q0.e<Any?>?): super(2, completion) {
        this.owner = owner
        this.stateRef = stateRef
        this.collectorRef = collectorRef
        this.source = source
        this.argument = argument
        this.sessionRef = sessionRef
        this.lookup = lookup
    }

    override fun create(value: Any?, completion: q0.e<Any?>): q0.e<Any?> {
        return SessionSuspendLambda(owner, stateRef, collectorRef, source, argument, sessionRef, lookup, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke builds a fresh instance through create, so label starts at 0.
        return (this.create(p1, p2 as q0.e<Any?>) as SessionSuspendLambda).invokeSuspend(m0.q_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = r0.a_2.COROUTINE_SUSPENDED
        when(this.label) {
            0 -> {
                m2.d.r(result)
                val driverFindCallback = stateRef.a as DriverFindCallback?
                val finder = collectorRef.a as Finder?
                val moneyViewUpdater = sessionRef.a as MoneyViewUpdater?
                this.label = 1
                val outcome = SessionFlow.runSession(owner, driverFindCallback, finder, source, argument, moneyViewUpdater, lookup, this)
                // On suspension the marker is passed up; otherwise the session's result is
                // returned at once.
                return if (outcome === coroutine_suspended) coroutine_suspended else outcome
            }
            1 -> {
                // On resume this rethrows a failure carried in result; on success the value is
                // returned unchanged.
                m2.d.r(result)
                return result
            }
            else -> {
                throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
            }
        }
    }
}
