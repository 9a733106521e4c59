/*
 * Two overloads route a flow to FlowBindings: a coroutine-shaped Function2 collector goes to
 * observe, and a plain (T) -> Unit action goes to bind. The suspending collectIn needs its own JVM
 * name, because a suspend (T) -> Unit also compiles to a Function2 and would clash with the other
 * overload. It launches in the view's scope and runs the action for each value in turn.
 */
package m2

import app.common.SheetLifecycle
import flows.FlowBindings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects a presenter's flow in a view's scope, with a collector made as a coroutine body (value,
 * continuation) or with a plain action; see [FlowBindings].
 */
object ViewFlows {

    fun <T> launchCollect(view: SheetLifecycle, flow: Flow<T>, collector: Function2<*, *, *>) {
        FlowBindings.observe(view, flow, collector)
    }

    fun <T> launchCollect(view: SheetLifecycle, flow: Flow<T>, action: (T) -> Unit) {
        FlowBindings.bind(view, flow, action)
    }
}

/**
 * [ViewFlows.launchCollect] with the view as receiver.
 */
fun <T> SheetLifecycle.collectIn(flow: Flow<T>, collector: Function2<*, *, *>) {
    ViewFlows.launchCollect(this, flow, collector)
}

/**
 * Collects the flow in the view's scope with a suspending action (e.g. a collector's update).
 */
@JvmName("collectInSuspending")
fun <T> SheetLifecycle.collectIn(flow: Flow<T>, action: suspend (T) -> Unit) {
    scope.launch { flow.collect { action(it) } }
}
