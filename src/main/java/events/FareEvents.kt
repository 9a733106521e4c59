/*
 * tryEmit never suspends. A fare is dropped when there is no collector or when the one buffer slot
 * is full.
 */
package events

/**
 * Announces each fare the taximeter has calculated on the app-wide event flow.
 */
object FareEvents {
    @JvmStatic
    fun publish(fare: Any) {
        AppEvents.flow.tryEmit(fare)
    }
}
