/*
 * Forwards a view, a flow and a coroutine-shaped collector unchanged to FlowBindings.observe,
 * adding no scope, filtering or error handling of its own.
 */
package lifecycle

import app.common.SheetLifecycle
import flows.FlowBindings
import kotlinx.coroutines.flow.Flow

/**
 * Collects a presenter's flow while the view lives (in the view's scope), with a collector made
 * as a coroutine body (value, continuation); see [FlowBindings.observe].
 */
object FlowCollector {

    fun <T> collectWhileAttached(view: SheetLifecycle, flow: Flow<T>, collector: Function2<*, *, *>) {
        FlowBindings.observe(view, flow, collector)
    }
}
