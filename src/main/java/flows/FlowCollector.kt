/*
 * Both methods forward to FlowBindings.observe unchanged. Each call therefore starts its own
 * collecting coroutine in the view's scope, and that coroutine stops with the scope.
 */
package flows

import app.common.SheetLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects a presenter's flow in the view's scope with a collector made as a coroutine body
 * (value, continuation); see [FlowBindings.observe].
 */
object FlowCollector {

    @JvmStatic
    fun <T> collect(view: SheetLifecycle, flow: Flow<T>, collector: Function2<*, *, *>) {
        FlowBindings.observe(view, flow, collector)
    }

    @JvmStatic
    fun <T> observe(view: SheetLifecycle, flow: Flow<T>, collector: Function2<*, *, *>) {
        FlowBindings.observe(view, flow, collector)
    }
}
