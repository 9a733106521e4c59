/*
 * Both methods launch one coroutine per call in the view's scope, so binding the same flow twice
 * collects it twice.
 */
package flows

import app.common.SheetLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Binds a presenter's flow to a view: the flow is collected in the view's scope, so collecting
 * stops when the view is destroyed.
 */
object FlowBindings {

    @JvmStatic
    fun <T> bind(view: SheetLifecycle, flow: Flow<T>, action: (T) -> Unit) {
        view.scope.launch { flow.collect { action(it) } }
    }

    /**
     * The same for a collector made as a coroutine body that takes the value (value,
     * continuation).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> observe(view: SheetLifecycle, flow: Flow<T>, collector: Function2<*, *, *>) {
        // The collector is taken as a suspend function of the value. The cast is unchecked, so any
        // two-argument function is accepted here.
        val action = collector as suspend (T) -> Unit
        view.scope.launch { flow.collect { action(it) } }
    }
}
