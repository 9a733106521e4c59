/*
 * Runs one SessionFlow.runSession call as a two-argument suspend lambda. It reads the callback,
 * finder and money updater from shared ObjectRef holders when it first runs, not when it is built.
 * create copies the captured values into a fresh instance tied to a new continuation, and invoke
 * builds that instance and drives its first step. invokeSuspend then moves from label 0 to label
 * 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
package app.flow

import core.Collector
import core.MoneyViewUpdater

import media.DriverFindCallback

import search.Finder
import search.Lookup

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class SessionSuspendLambda: SuspendLambda, Function2<Any?, Any?, Any?> {
    val owner: SessionFlow
    /**
     * A label of 0 runs the session; 1 returns the value delivered on resume.
     */
    var label = 0
    val stateRef: Ref.ObjectRef<Any?>
    val collectorRef: Ref.ObjectRef<Any?>
    val source: Collector
    val argument: Any?
    val sessionRef: Ref.ObjectRef<Any?>
    val lookup: Lookup

    /**
     * The ObjectRef holders are shared by reference, so values set on them before the lambda runs are the
     * ones read in state 0.
     */
    constructor(owner: SessionFlow, stateRef: Ref.ObjectRef<Any?>, collectorRef: Ref.ObjectRef<Any?>, source: Collector, argument: Any?, sessionRef: Ref.ObjectRef<Any?>, lookup: Lookup, completion: Continuation<Any?>?): super(2, completion) {
        this.owner = owner
        this.stateRef = stateRef
        this.collectorRef = collectorRef
        this.source = source
        this.argument = argument
        this.sessionRef = sessionRef
        this.lookup = lookup
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SessionSuspendLambda(owner, stateRef, collectorRef, source, argument, sessionRef, lookup, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument is not used by create; each call gets its own instance, so this
        // object's label is left untouched.
        return (this.create(p1, p2 as Continuation<*>) as SessionSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when(this.label) {
            0 -> {
                result.throwOnFailure()
                val driverFindCallback = stateRef.element as DriverFindCallback?
                val finder = collectorRef.element as Finder?
                val moneyViewUpdater = sessionRef.element as MoneyViewUpdater?
                this.label = 1
                val outcome = SessionFlow.runSession(owner, driverFindCallback, finder, source, argument, moneyViewUpdater, lookup, this)
                // COROUTINE_SUSPENDED is passed up unchanged; the caller later resumes this object
                // with runSession's value.
                return if (outcome === coroutine_suspended) coroutine_suspended else outcome
            }
            1 -> {
                result.throwOnFailure()
                return result.getOrNull()
            }
            else -> {
                // Only a label other than 0 or 1 gets here.
                throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
            }
        }
    }
}
