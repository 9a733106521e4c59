package app.flow2

// Suspending callback that forwards every received value to [collector].
fun <T> emitContinuation(collector: n1.j_2<T>): suspend (T) -> Unit = { value ->
    collector.emit(value)
}
