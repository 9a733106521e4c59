/*
 * Holds one shared flow with no replay, so events sent before anyone collects are lost.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide events; the main screen collects them while it lives.
 */
object AppEvents {
    val flow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
}
