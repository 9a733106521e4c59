/*
 * Adapts one source to a Flow, and kind decides how collect runs. Shared and state sources pass
 * through a TransformingCollector, a builder block runs as a fresh flow on each collection, and
 * kind 3 drains the source through a channel produced in a child scope.
 */
package app.chat

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.produceIn

class FlowAdapter(
    val source: Any,
    // 0 = non-empty sets only, 1 = percent values, 2 = flow builder block,
    // 3 = collection inside a child scope, 4 = sizes for image loading
    val kind: Int
) : Flow<Any?> {

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 2)

    /**
     * Kind 4 falls to the else branch, which uses collector kind 3, the size mapping.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> (source as SharedFlow<Any?>).collect(
                TransformingCollector(collector, 0)
            )
            1 -> (source as StateFlow<Any?>).collect(
                TransformingCollector(collector, 1)
            )
            2 -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            // coroutineScope waits for the producing child, so collection ends only when the
            // source completes or fails.
            3 -> coroutineScope {
                collector.emitAll((source as Flow<Any?>).produceIn(this))
            }
            else -> (source as StateFlow<Any?>).collect(
                TransformingCollector(collector, 3)
            )
        }
    }
}
