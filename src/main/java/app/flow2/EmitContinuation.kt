package app.flow2

// Suspending callback that forwards every received value to [collector].
fun <T> emitContinuation(collector: kotlinx.coroutines.flow.FlowCollector<T>): suspend (T) -> Unit = { value ->
    collector.emit(value)
}
